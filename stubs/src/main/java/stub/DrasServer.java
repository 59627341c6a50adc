// Stand-in for a DRAS server (a server that commands other machines), not a rebuild: a small
// HTTPS server, with the self-signed key in stubs/dras-server.p12. GET on the path with the right
// Basic credentials answers the events file's current content; POST on the path + "Confirm"
// prints the confirmation it received. Wrong or missing credentials get 401.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class DrasServer
{
  /** The confirmations received, in order. */
  public final List<String> confirmations = Collections.synchronizedList(new ArrayList<>());

  private final HttpsServer server;
  private final String path;
  private final String authorization;
  private final Path events;

  /** Starts the server; port 0 takes a free port. */
  public DrasServer(int port, String path, String user, String password, Path events) throws Exception
  {
    this.path = path;
    this.events = events;
    authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));

    char[] storePassword = "drasstub".toCharArray();
    KeyStore keys = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream("stubs/dras-server.p12")) { keys.load(in, storePassword); }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(keys, storePassword);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), null, null);

    server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
    server.createContext(path, this::handle);
    server.createContext(path + "Confirm", this::handle);
    server.start();
  }

  private void handle(HttpExchange exchange) throws IOException
  {
    byte[] body = new byte[0];
    int code = 401;
    if (authorization.equals(exchange.getRequestHeaders().getFirst("Authorization")))
    {
      code = 200;
      if (exchange.getRequestURI().getPath().equals(path + "Confirm"))
      {
        String confirmation = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        confirmations.add(confirmation);
        System.out.println("DRAS server received: " + confirmation);
      }
      else
        body = Files.readAllBytes(events);
    }
    exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }

  public int getPort() { return server.getAddress().getPort(); }

  public void stop() { server.stop(0); }

  /** Arguments: port, path, user, password, events file. */
  public static void main(String[] args) throws Exception
  {
    new DrasServer(Integer.parseInt(args[0]), args[1], args[2], args[3], Paths.get(args[4]));
    System.out.println("DRAS server stand-in on https://localhost:" + args[0] + args[1]);
  }
}
