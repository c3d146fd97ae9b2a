/*
 * Mutable holder for product display data: title, subtitle, price, image and thumbnail URLs,
 * color, size, count, remark and status. All of it is set through setters and read through
 * getters, with no parsing or validation.
 */
package com.mitemex.meiyin.mycenter.model;

public class ProductInfo {

	private String title;
	private String subtitle;
	/**
	 * A boxed Double, so price is null until setPrice is called, and unboxing it before then
	 * throws.
	 */
	private Double price;
	private String imageUrl;
	private String color;
	private String size;
	/**
	 * A boxed Integer, null until setCount is called.
	 */
	private Integer count;
	private String thumbUrl;
	private String remark;
	/**
	 * A plain string; this class ties it to no DesignStatus code.
	 */
	private String status;

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setPrice(Double price) {
		this.price = price;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	
	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Double getPrice() {
		return price;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public Integer getCount() {
		return count;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getStatus() {
		return status;
	}

	public String getSubtitle() {
		return subtitle;
	}

}
