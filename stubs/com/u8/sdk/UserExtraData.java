/*
 * Part of the U8 SDK stand-in: the role data the game submits to the channel.
 */
package com.u8.sdk;

public class UserExtraData {

	private String roleID;
	private String roleName;
	private String roleLevel;
	private int serverID;
	private String serverName;

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	@Override
	public String toString() {
		return "UserExtraData{roleID=" + roleID + ", roleName=" + roleName + ", roleLevel=" + roleLevel
				+ ", serverID=" + serverID + ", serverName=" + serverName + "}";
	}
}
