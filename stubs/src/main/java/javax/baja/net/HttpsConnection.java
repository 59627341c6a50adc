// Stand-in for the station framework: an HTTPS request, made through HttpsURLConnection. The
// server's certificate is checked against the JVM's trust store (javax.net.ssl.trustStore).
package javax.baja.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.baja.naming.BIpHost;
import javax.net.ssl.HttpsURLConnection;

public class HttpsConnection
{
  private final String base;
  private final String path;
  private final Map<String, String> headers = new LinkedHashMap<>();
  private HttpsURLConnection connection;

  public HttpsConnection(BIpHost host, int port, String path)
  {
    base = "https://" + host.getHostName() + ":" + port;
    this.path = path;
  }

  public void setRequestHeader(String name, String value) { headers.put(name, value); }

  /** Sends a GET to the path and gives the response code. */
  public int connect() throws IOException { return open(path, "GET").getResponseCode(); }

  public InputStream getInputStream() throws IOException { return connection.getInputStream(); }

  public int post(String path, String contentType, byte[] body) throws IOException
  {
    HttpsURLConnection c = open(path, "POST");
    c.setRequestProperty("Content-Type", contentType);
    c.setDoOutput(true);
    try (OutputStream out = c.getOutputStream()) { out.write(body); }
    return c.getResponseCode();
  }

  public void close() { if (connection != null) connection.disconnect(); }

  private HttpsURLConnection open(String path, String method) throws IOException
  {
    connection = (HttpsURLConnection)new URL(base + path).openConnection();
    connection.setRequestMethod(method);
    headers.forEach(connection::setRequestProperty);
    return connection;
  }
}
