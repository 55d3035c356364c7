/*
 * Holds a status code and message set through public fields, and prints them as "Status
 * Code=<code> | Message=<message>", with "null" when no message is set.
 */
package com.dalveren.react_lib.core;

public class StatusResult
{
	public String message;
	public int statusCode;	
	
	public StatusResult()
	{
	}

	public String getMessage() {
		return message;
	}

	public int getStatusCode() {
		return statusCode;
	}
	
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();		
		sb.append("Status Code=");
		sb.append(statusCode);
		sb.append(" | ");
		sb.append("Message=");
		sb.append(message);
		
		return sb.toString();
	}
}
