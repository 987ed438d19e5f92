package com.jallatro.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the maker's HTTP server, on loopback: …/changeRecharge answers the pay config with the "game"
 * value the run sets, …/update the newest version, its download URL and the buy type, and every
 * request (statistics messages among them) is recorded, decoded, as "path?query".
 */
public class MakerServer {
    public volatile int game = 1, version = 0, buyType = 0;
    public volatile String downloadUrl = "";
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public MakerServer() throws IOException {
        server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
        server.createContext( "/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add( path + "?" + exchange.getRequestURI().getQuery() );
            String body = "ok";
            if ( path.endsWith( "/changeRecharge" ) ) {
                body = "{\"chinaMobile\":1,\"unicom\":1,\"telicom\":3,\"otherChargeType\":1,\"game\":" + game + "}";
            } else if ( path.endsWith( "/update" ) ) {
                body = "{\"version\":" + version + ",\"url\":\"" + downloadUrl + "\",\"buyType\":" + buyType + "}";
            }
            byte[] bytes = body.getBytes( StandardCharsets.UTF_8 );
            exchange.sendResponseHeaders( 200, bytes.length );
            try ( OutputStream out = exchange.getResponseBody() ) {
                out.write( bytes );
            }
        } );
        server.start();
    }

    public String url( String path ) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop( 0 );
    }
}
