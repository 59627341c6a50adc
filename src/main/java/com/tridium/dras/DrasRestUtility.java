/*
 * Fetches an XML document from a demand response server over HTTPS and posts confirmation XML
 * back, both with Basic authorization for one device. connectToServer and sendResponse each parse
 * mServerUrl again on every call, so a change made by setUrlPort applies to the next request. The
 * connect and parse-failure counters go through synchronized accessors. The text of the latest
 * connect failure is kept for getErrorString.
 */
package com.tridium.dras;

import java.net.HttpURLConnection;
import java.net.URL;

import com.tridium.dras.util.DrasUtil;

import javax.baja.io.Base64;
import javax.baja.log.Log;
import javax.baja.naming.BIpHost;
import javax.baja.net.HttpsConnection;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * Provides general wrapper interface to retrieve data from dras server
 */
public class DrasRestUtility
{
    Log logDRAS = Log.getLog("DRAS");

    BDrasDevice mDevice;

    long connectCount;

    /**
     * Holds the Base64 form of "uid:pwd". Only the constructor and setUidPwd rebuild it, so
     * setting mUid or mPwd directly would leave the header stale.
     */
    private String mBase64Credentials;
    private String mUid = "";
    private String mPwd = "";
    private String mServerUrl = "";
    /**
     * Used only when the server URL names no port of its own.
     */
    private int mPort = DrasUtil.SSL_PORT;
    /**
     * Only connectToServer writes this, and only on failure. After a successful call it still
     * holds the earlier text.
     */
    private String mErrorString = "";
    /**
     * Counts parse failures and is not reset by a successful parse. On the third failure it goes
     * back to 0.
     */
    private int mParsingFailedCount;

    /*
      Description: Creates the utility for a device with its credentials and server.
    */
    public DrasRestUtility(BDrasDevice device, String uid, String pwd, int port, String server)
    {
        super();

        mDevice = device;

        mUid = uid;
        mPwd = pwd;
        mServerUrl = server;
        mPort = port;

        // With uid "a" and pwd "b", the string "a:b" is encoded.
        setBase64Credentials(mUid+":"+mPwd);
    }

    /*
      Description: Sets server url and port.
    */
    public void setUrlPort(String serverURL, int port)
    {
        mServerUrl = serverURL;
        mPort = port;
    }

    /*
      Description: Set the UID and PWD.
    */
    public void setUidPwd(String uid, String pwd)
    {
        mUid = uid;
        mPwd = pwd;

        setBase64Credentials(mUid+":"+mPwd);
    }

     /*
    Description: Increments and get parsingfailed count.
  */
    public synchronized int incrementParsingFailedCount()
    {
        return ++mParsingFailedCount;
    }
     /*
Description: Get parsingfailed count.
*/
      public synchronized int getParsingFailedCount()
      {
          return mParsingFailedCount;
      }
     /*
Description: Set parsingfailed count.
*/
     public synchronized void  setParsingFailedCount(int count)
     {
          mParsingFailedCount = count;
     }

    /*
    Description: Increments connectcount.
  */
    public synchronized void incrementConnectCount()
    {
        connectCount += 1;
    }
    /*
        Description: Get ConnectCount.
    */
    public synchronized long  getConnectCount()
    {
        return connectCount;
    }
    /*
        Description: Set ConnectCount.
    */
    public synchronized void  setConnectCount(long count)
    {
        connectCount = count;
    }
    /*
        Description: Get BASE64 Credentials.
    */
    public synchronized String getBase64Credentials()
    {
        return mBase64Credentials;
    }

    /*
        Description: Set BASE64 Credentials.
    */
    public synchronized void setBase64Credentials(String uidPwd)
    {
        // getBytes() encodes with the platform's default charset before the Base64 step.
        mBase64Credentials = Base64.encode(uidPwd.getBytes());
    }

    /*
        Description: Connect to the dras server using https methods
    */
    public XElem connectToServer() throws Exception
    {
        XElem respElem = null;
        XParser parser=null;
        HttpsConnection  connection = null;
        
            incrementConnectCount();

        // Wraps the counter back to 1 before it reaches Long.MAX_VALUE, so the increment never
        // overflows.
        if(this.getConnectCount() == Long.MAX_VALUE - 1)
        {
            setConnectCount(1);
        }

        logDRAS.trace("START connect to server ["+connectCount+"]");

        try
        {
            URL url = new URL(mServerUrl);

            connection = new HttpsConnection(new BIpHost(url.getHost()), url.getPort() == -1 ? mPort : url.getPort(), url.getPath());

            connection.setRequestHeader("Authorization", "Basic " + getBase64Credentials());

            // connect() returns the HTTP status code, and the body is read only when that code is
            // 200.
            int responseCode = connection.connect();

            logDRAS.trace("START connect to server ["+connectCount+"], resp code ::"+responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                respElem=null;
                if (( parser = XParser.make(connection.getInputStream())) != null)
                {
                    logDRAS.trace("START connect to server ["+connectCount+"], parser not null");
                    try
                    {
                        respElem =  parser.parse();
                    }
                    catch(Exception parserExp)
                    {
                        logDRAS.error(mDevice.getName()+":: Event parsing gets into exception::"+parserExp.getMessage());
                        mErrorString = mDevice.getName()+":: Event parsing gets into exception::"+parserExp.getMessage();
                        incrementParsingFailedCount();
                        // The response stays null on every parse failure. Reaching 3 only logs the
                        // error and resets the count, so the pattern is failures 1, 2, then 3 and
                        // back to 0.
                        if(getParsingFailedCount() == 3)
                        {
                            respElem =null;
                            setParsingFailedCount(0);
                            logDRAS.error(mDevice.getName()+":: Event parsing gets into exception 3rd time, making device status to down::"+parserExp.getMessage());
                        }
                    }
                    
                }
                else
                {
                    mErrorString = Thread.currentThread().getName()+"::Event Parser null";
                    logDRAS.error(Thread.currentThread().getName()+"::Event Parser null");
                }
            }
            else
            {
                mErrorString = " Http Response Code :: "+responseCode;
                logDRAS.error(Thread.currentThread().getName()+"::Https connection failed, Response Code "+responseCode);
            }
        }
        catch(Exception err)
        {
            // Any failure, from a malformed URL through the connection, ends in a null result.
            // Callers detect failure by null and can read the reason from getErrorString.
            respElem = null;
            logDRAS.error(Thread.currentThread().getName()+"::Connect To Server gets into exception ,"+err.getMessage());
            mErrorString = Thread.currentThread().getName()+"::Connect To Server gets into exception ,"+err.getMessage();
            
        }
        finally
        {
            try
            {
                // An error while closing is only traced, so it never replaces the result that has
                // already been built.
                if(connection != null)connection.close();
            }
            catch(Exception exp)
            {
                logDRAS.trace(Thread.currentThread().getName()+"::Close Connection gets into exception, "+exp.getMessage());
            }

        }

        logDRAS.trace("FINISH connect to server ["+connectCount+"]");

        return respElem;
    }

    /*
        Description: Sends confirmation info(xml) to dras server using https connection
    */
    public boolean sendResponse(StringBuffer sb) throws Exception
    {
        boolean returnFlag = false;
        HttpsConnection  connection = null;

        try
        {
            URL url = new URL(mServerUrl);

            connection = new HttpsConnection(new BIpHost(url.getHost()), url.getPort() == -1 ? mPort : url.getPort(), url.getPath());

            connection.setRequestHeader("Authorization", "Basic " + getBase64Credentials());

            // Posts to the URL's path with "Confirm" appended, so "/events/" becomes
            // "/events/Confirm". The result is true only for a 200 response, and request
            // exceptions are logged and give false.
            int responseCode = connection.post(url.getPath()+"Confirm","text/xml",sb.toString().getBytes());
            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                returnFlag = true;
            }
        }
        catch(Exception err)
        {
            logDRAS.error(Thread.currentThread().getName()+"::Send Response gets into exception, "+err.getMessage());
        }
        finally
        {
            // This close is not wrapped in a try, so an exception from close leaves sendResponse
            // through its throws clause.
            if(connection != null)connection.close();
        }

        return returnFlag;

    }

    public String getErrorString()
    {
        return mErrorString;
    }

}
