// Stand-in for the app's backend servers (account, teacher API, AXT API, AOFC, upload...), served on this machine for the Robolectric host.
// The hosts the code fixes: the student API (https://student-api.example), which takes a page's
// recording (commit_dsr_exercise), and the log collector (collector.example, Kibana events, over
// https and http). The JVM's settings (pom.xml: jdk.net.hosts.file, javax.net.ssl.*) resolve them
// to this machine and trust the stand-in's certificate (standin.p12); their ports 443 and 80 lead
// to this server's port.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.net.ssl.SSLServerSocketFactory;

import localserver.LocalServer.Reply;

final class StudentApiRoutes {

    private static boolean portsOpen;

    private StudentApiRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store();
        s.route("POST", "/api/v1/stage_assessment_result/{id}/commit_dsr_exercise", r -> {
            Map<String, Object[]> parts = UploadRoutes.multipart(r);
            Object[] file = parts.get("file");
            if (file == null || ((byte[]) file[1]).length == 0) {
                return Reply.error(422, "stage_assessment.file_missing", "a recording file is required");
            }
            String ext = parts.containsKey("file_ext") ? text(parts, "file_ext") : "mp4";
            String path = "/upload/files/stage_assessment/" + r.param("id") + "-" + st.newId() + "." + ext;
            st.uploads.put(path, new Object[]{file[0], file[1]});
            JsonObject o = new JsonObject();
            o.addProperty("id", r.param("id"));
            o.addProperty("exerciseId", text(parts, "exerciseId"));
            o.addProperty("exerciseBusiness", text(parts, "exerciseBusiness"));
            o.addProperty("completeTime", text(parts, "completeTime"));
            o.addProperty("fileUrl", "https://" + r.header("Host") + path);
            o.addProperty("fileSize", ((byte[]) file[1]).length);
            return Reply.data(o);
        });
        long[] received = {0};
        s.route("POST", "/1/YOUR_COLLECTOR_TOKEN/data_array", r -> {
            JsonElement events = JsonParser.parseString(r.body);
            received[0] += events.isJsonArray() ? events.getAsJsonArray().size() : 1;
            JsonObject o = new JsonObject();
            o.addProperty("received", received[0]);
            return Reply.ok(o);
        });
        openPorts();
    }

    private static String text(Map<String, Object[]> parts, String name) {
        Object[] part = parts.get(name);
        return part == null ? null : new String((byte[]) part[1], StandardCharsets.UTF_8);
    }

    /**
     * Once per process: https on 443 (the key of javax.net.ssl.keyStore) and http on 80, each
     * connection passed through to this server's port. Without the right to bind them (not root)
     * those hosts stay unreached.
     */
    private static synchronized void openPorts() {
        if (portsOpen) {
            return;
        }
        portsOpen = true;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try {
            passThrough(SSLServerSocketFactory.getDefault().createServerSocket(443, 50, loopback));
            passThrough(new ServerSocket(80, 50, loopback));
        } catch (Exception e) {
            System.err.println("localserver: ports 443/80 not opened: " + e);
        }
    }

    private static void passThrough(ServerSocket server) {
        daemon(() -> {
            while (true) {
                Socket client = server.accept();
                Socket local = new Socket(InetAddress.getLoopbackAddress(), LocalServer.PORT);
                daemon(() -> pipe(client.getInputStream(), local.getOutputStream(), client, local));
                daemon(() -> pipe(local.getInputStream(), client.getOutputStream(), client, local));
            }
        });
    }

    private static void pipe(InputStream in, OutputStream out, Socket a, Socket b) throws Exception {
        try {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
                out.flush();
            }
        } finally {
            a.close();
            b.close();
        }
    }

    interface Task {
        void run() throws Exception;
    }

    private static void daemon(Task task) {
        Thread t = new Thread(() -> {
            try {
                task.run();
            } catch (Exception e) {
                // the connection closed
            }
        }, "localserver-port");
        t.setDaemon(true);
        t.start();
    }
}
