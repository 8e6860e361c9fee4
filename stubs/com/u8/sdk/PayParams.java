/*
 * Part of the U8 SDK stand-in: the order the game hands to billing, given back as JSON when paid.
 */
package com.u8.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class PayParams {

	private String productId;
	private String productName;
	private String productDesc;
	private float price;
	private int buyNum;
	private String roleId;
	private String roleName;
	private String serverId;
	private String orderID;
	private String extension;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String toJSON() {
		try {
			return new JSONObject().put("productId", productId).put("productName", productName)
					.put("productDesc", productDesc).put("price", Float.valueOf(price)).put("buyNum", buyNum)
					.put("roleId", roleId).put("roleName", roleName).put("serverId", serverId)
					.put("orderID", orderID).put("extension", extension).toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
