package com.mitemex.resources;

/**
 * Empty resource class.
 */
public final class Placeholder {
}
