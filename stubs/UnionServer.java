/*
 * Stand-in for the union statistics and pay server: `java stubs/UnionServer.java PORT APP_KEY` on
 * 127.0.0.1. It checks each form's sign as ServiceInfo.getSign makes it, prints the path, the check
 * and the fields, and answers a report ok, every order unpaid and a wrong sign "sign error".
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

public class UnionServer {

    public static void main(String[] args) throws Exception {
        String appKey = args[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/report", exchange -> answer(exchange, appKey, "{\"code\":0,\"msg\":\"ok\"}"));
        server.createContext("/pay", exchange -> answer(exchange, appKey, "{\"code\":-1,\"msg\":\"unpaid\"}"));
        server.start();
        System.out.println("union server on 127.0.0.1:" + args[0]);
    }

    private static void answer(HttpExchange exchange, String appKey, String reply) {
        try (OutputStream out = exchange.getResponseBody()) {
            Map<String, String> fields = new TreeMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
            StringJoiner signed = new StringJoiner("&");
            fields.forEach((k, v) -> {
                if (!k.equals("sign") && !k.equals("extra_data")) {
                    signed.add(k + "=" + v);
                }
            });
            byte[] md5 = MessageDigest.getInstance("MD5").digest((signed + appKey).getBytes(StandardCharsets.UTF_8));
            boolean signOk = String.format("%032x", new BigInteger(1, md5)).equals(fields.get("sign"));
            System.out.println(exchange.getRequestURI().getPath() + " sign " + (signOk ? "ok" : "WRONG") + " " + fields);
            byte[] bytes = (signOk ? reply : "{\"code\":-1,\"msg\":\"sign error\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            out.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
