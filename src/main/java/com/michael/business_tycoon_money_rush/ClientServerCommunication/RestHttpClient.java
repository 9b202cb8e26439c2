/*
 * Wraps one shared AsyncHttpClient for the game's REST calls, building URLs from a server address
 * and port read from system properties, with built-in defaults. The constructor sets the shared
 * 20-second timeout and computes BASE_URL, so it must run before get, post or postTest; until then
 * BASE_URL is null and URLs begin with the text null. getTest uses a second address property with
 * the same port and path.
 */
package com.michael.business_tycoon_money_rush.ClientServerCommunication;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.michael.business_tycoon_money_rush.classes.AppResources;
import com.michael.business_tycoon_money_rush.classes.MyApplication;

import org.apache.http.entity.StringEntity;

public class RestHttpClient
{
	public static String server_ip = System.getProperty("game.server.ip", "203.0.113.10");
	
	public static String server_port = System.getProperty("game.server.port", "8089");
	private static String BASE_URL;
	private static AsyncHttpClient client = new AsyncHttpClient();

	public RestHttpClient()
	{
		client.setTimeout( 20000 );
		BASE_URL = "http://" + server_ip + ":" + server_port + "/RestSimulator";
	}

	public static void get( String url, RequestParams params, AsyncHttpResponseHandler responseHandler )
	{
		url = getAbsoluteUrl( url );

		client.get( url, params, responseHandler );
	}

	/*
	* Get method through the second server
	* */
	public static void getTest( String url, RequestParams params, AsyncHttpResponseHandler responseHandler )
	{
		url = "http://" + System.getProperty("game.server.ip2", "203.0.113.11") + ":" + server_port + "/RestSimulator" + url;

		client.get( url, params, responseHandler );
	}

	public static void postTest( String params, AsyncHttpResponseHandler responseHandler )
	{
		try
		{

			StringEntity entity = new StringEntity( params );
			// The current activity is passed as the request context; if building the body throws,
			// the error is logged under AppResources.TAG and nothing is sent.
			client.post(MyApplication.getCurrentActivity(), BASE_URL, entity, "application/json", responseHandler);
		}
		catch (Exception e)
		{
			Log.e( AppResources.TAG, "postTest error: " + e.getMessage() );
		}

	}

	public static void post( String url, RequestParams params, AsyncHttpResponseHandler responseHandler )
	{
		url = getAbsoluteUrl( url );

		client.post( url, params, responseHandler );
	}

	private static String getAbsoluteUrl( String relativeUrl )
	{
		return BASE_URL + relativeUrl;
	}
}
