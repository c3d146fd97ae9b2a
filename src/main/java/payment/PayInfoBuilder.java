/*
 * Turns a possibly null alipay string into a value that is never null.
 */
package payment;

/**
 * Turns an order's alipayInfo into the pay string for ActionManager; a missing one becomes empty.
 */
public class PayInfoBuilder {

    public static String build(String alipayInfo) {
        return alipayInfo == null ? "" : alipayInfo;
    }
}
