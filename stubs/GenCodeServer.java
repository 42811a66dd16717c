// Stand-in for the code generation server, which can't be had here.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class GenCodeServer {
    public static void main(String[] args) throws IOException {
        start(8090);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/gen/genCodeZip", GenCodeServer::genCodeZip);
        server.start();
        return server;
    }

    private static void genCodeZip(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            params.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        String owner = new String(Base64.getDecoder().decode(params.get("keyStr")), "UTF-8").split(";")[1];
        exchange.sendResponseHeaders("POST".equals(exchange.getRequestMethod()) ? 200 : 405, 0);
        try (ZipOutputStream zip = new ZipOutputStream(exchange.getResponseBody())) {
            for (String table : params.get("tables").split(",")) {
                zip.putNextEntry(new ZipEntry(table + ".java"));
                zip.write(("// " + params.get("project") + "." + table + ", owner " + owner + "\npublic class " + table
                        + " {\n}\n").getBytes("UTF-8"));
            }
        }
    }
}
