package scratch;

import com.google.gson.JsonObject;
import org.junit.Test;
import testsupport.AppDriver;

public class HwScratchWip {
    @Test
    public void t() {
        AppDriver.freshServer();
        JsonObject o = new JsonObject();
        o.addProperty("zytjid", "zy-0_1001");
        o.addProperty("zylx", "1");
        System.out.println("R1 " + AppDriver.post("/melmetix/homework/getSTHomeworkResult", o));
        System.out.println("CL " + stubserver.routes.ClassRoutes.classesOf(stubserver.StubServer.state(), "1001").size() + " " + stubserver.StubServer.state().seed("homework").getAsJsonArray("homework").size());
        System.out.println("SUBS " + stubserver.StubServer.state().seed("homework").get("submissions"));
    }
}
