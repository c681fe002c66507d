/*
 * Calls a remote service over HTTP. callRemoteFunction posts the request's parameters as a
 * form-encoded body. The target is a base URL, taken from the system property
 * com.cs.uid.renderer.java.runtime.Remote.url or a built-in default, with the function name
 * appended. The whole reply is buffered, parsed as a properties file and returned as a
 * RemoteResponse. Any failure is printed and turned into a response holding a single errMsg entry
 * with the exception message.
 */
package com.cs.uid.renderer.java.runtime;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

public class Remote {

	static final String EN_REQUEST = "request";
	static final String EN_SERVICENAME = "servicename";
	static final String EN_PARAMS = "params";
	static final String EN_PARAM = "param";
	static final String AN_NAME = "name";
	static final String EN_RESPONSE ="response";
	static final String EN_STATUS ="status";
	static final String EN_RESULT = "result";
	static final String EN_VALUE = "value";
	
	public RemoteResponse callRemoteFunction(String functionName,RemoteRequest req){
		try{
				URL url = new URL(System.getProperty("com.cs.uid.renderer.java.runtime.Remote.url", "http://203.0.113.10:8080/eThk/servlet/eThk.")+functionName);
				HttpURLConnection urlconn = (HttpURLConnection)url.openConnection();
				urlconn.setDoOutput(true);
				urlconn.setDoInput(true);
				urlconn.setRequestProperty("Content-Type", 
     				                       "application/x-www-form-urlencoded");				
				OutputStream os = urlconn.getOutputStream();
				encodeCall(functionName,req,os);
				os.flush();
				InputStream in = urlconn.getInputStream();

				// Reads the full body into memory until end of stream before parsing it.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int c = 0;
				byte[] b = new byte[4096];
				while ((c = in.read(b)) > 0){
					baos.write(b,0,c);
				}
				in.close();
				baos.close();
				in = new ByteArrayInputStream(baos.toByteArray());

				RemoteResponse resp = getResponse(in);
				in.close();
				return resp;				
			} catch(Exception e){
				e.printStackTrace();
				HashMap respmap = new HashMap();
				respmap.put("errMsg", "Sistem Hatas\ufffd!. ["+e.getMessage()+"]");
				return new RemoteResponse(respmap);
			}
		
    }
	
	public RemoteRequest createRequest(){
		return new RemoteRequest();
	}

	/**
	 * Joins URL-encoded name=value pairs with '&' in the map's key order. A null value is sent as
	 * an empty string. Non-ASCII characters are encoded from the platform default charset.
	 */
	public void encodeCall(String fName,RemoteRequest req,OutputStream os) throws Exception{
			// Pairs are taken by position from this key array, so paramCount() must equal the
			// number of keys.
			Object[] paramNames = req.params.keySet().toArray();
			String data = "";
			for (int i =0;i < req.paramCount();i++){
				String name = paramNames[i].toString();
				Object val = req.params.get(name);
				String value = val == null? "": (val.toString());
				data += URLEncoder.encode(name)+"="+URLEncoder.encode(value);
				if (i < req.paramCount()-1)
					data += "&";
			}
			// getBytes uses the platform default charset; the URL-encoded text is plain ASCII.
			os.write(data.getBytes());
			os.flush();
	}	
	
	public RemoteResponse getResponse(InputStream in) throws Exception{
		HashMap resultmap = new HashMap();
		Properties p = new Properties();
		// Properties.load reads the stream as ISO 8859-1 and handles escapes, comments and line
		// continuations; a repeated key keeps its last value.
		p.load(in);
		Enumeration enumeration = p.propertyNames();
		while (enumeration.hasMoreElements()){
			Object name = enumeration.nextElement();
			Object value = p.getProperty(name.toString());
			// Re-decodes each value as Cp1254 from the bytes that were read.
			resultmap.put(name,new String(value.toString().getBytes("ISO-8859-1"),"Cp1254"));
		}
		return new RemoteResponse(resultmap);
	}
	
	/**
	 * Sends one sample call with two parameters and prints the response.
	 */
	public static void main(String[] args) {
		Remote r = new Remote();
		RemoteRequest req = r.createRequest();
		req.set("VNo", "1234567890");
		req.set("VKodu", "0003");
		System.out.println(r.callRemoteFunction("Kimlik",req));
	}
	
	
}
