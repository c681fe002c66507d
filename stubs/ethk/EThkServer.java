// Stand-in for the eThk server that com.cs.uid.renderer.java.runtime.Remote calls: answers
// POST /eThk/servlet/eThk.<function> (form-encoded parameters) from a data file, as Cp1254 properties text.
// Usage: java ethk.EThkServer [port (8080)] [data file (stubs/ethk/eThk.data)]
package ethk;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class EThkServer {
  static final String PATH = "/eThk/servlet/eThk.";

  public static void main(String[] args) throws IOException {
    HttpServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
        args.length > 1 ? args[1] : "stubs/ethk/eThk.data");
    System.out.println("eThk stand-in: http://localhost:" + s.getAddress().getPort() + PATH);
  }

  /** Starts the server on localhost (port 0 picks a free one); the data file is read on each request. */
  public static HttpServer start(int port, final String dataFile) throws IOException {
    if (!new File(dataFile).isFile()) throw new FileNotFoundException(dataFile);
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext(PATH, ex -> {
      String fn = ex.getRequestURI().getPath().substring(PATH.length());
      byte[] out = answer(fn, new String(readAll(ex.getRequestBody()), "UTF-8"), dataFile).getBytes("Cp1254");
      ex.getResponseHeaders().set("Content-Type", "text/plain; charset=windows-1254");
      ex.sendResponseHeaders(200, out.length);
      OutputStream os = ex.getResponseBody();
      os.write(out);
      os.close();
    });
    server.start();
    return server;
  }

  /** Rows are "function|name=value&...|name=value|...": the first two columns select, the rest are the reply. */
  static String answer(String fn, String body, String dataFile) throws IOException {
    Map<String, String> req = params(body);
    for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
      String[] cols = line.split("\\|");
      if (line.startsWith("#") || cols.length < 2 || !cols[0].equals(fn) || !params(cols[1]).equals(req)) continue;
      StringBuilder sb = new StringBuilder();
      for (int i = 2; i < cols.length; i++) sb.append(cols[i]).append('\n');
      return sb.toString();
    }
    return "errMsg=Kay\u0131t bulunamad\u0131: " + fn + " " + req + "\n";
  }

  static Map<String, String> params(String form) throws IOException {
    Map<String, String> m = new HashMap<>();
    for (String p : form.split("&")) {
      int i = p.indexOf('=');
      if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
    }
    return m;
  }

  static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    for (int c; (c = in.read(buf)) > 0; ) b.write(buf, 0, c);
    return b.toByteArray();
  }
}
