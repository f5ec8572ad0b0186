/*
 * Carries the server's temporary OSS credentials, which AliOSSRecordManager turns into a
 * federation token.
 */
package com.mirevik.oa.upload.alioss;

public class OssToken {

    public String RequestId;
    public Credentials Credentials;
    public FederatedUser FederatedUser;
    

    public class Credentials
    {	
    	public String AccessKeyId,AccessKeySecret,Expiration,SecurityToken;
    }
    public class FederatedUser
    {
    	
    }
    
   
}
