/*
 * Routes an incoming push-service packet by its command id. The stream is parsed into the protobuf
 * message type that the id selects, and the result is handed to the matching PushManager callback.
 */
package cn.teltevex.pushsdk.manager;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.pushsdk.protobuf.IMPUSH;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public class PacketDispatcher {
    private static Logger logger = Logger.getLogger();

    static void pushPacketDispatcher(int cid, CodedInputStream codedInputStream) {
        try {
            // Unknown ids fall to default and are dropped without reading the stream; a parse
            // IOException is only logged together with the cid.
            switch (cid) {
                case 0x0a00:
                    IMPUSH.IMPush pushReq = IMPUSH.IMPush.parseFrom(codedInputStream);
                    PushManager.getInstance().onPush(pushReq);
                    break;
                case 0x0a01:
                    IMPUSH.IMPushRes pushRes = IMPUSH.IMPushRes.parseFrom(codedInputStream);
                    PushManager.getInstance().onResPush(pushRes);
                    break;
                case 0x0a03:
                    IMPUSH.IMPushJoinRes pushJoinRes = IMPUSH.IMPushJoinRes.parseFrom(codedInputStream);
                    PushManager.getInstance().onResJoin(pushJoinRes);
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            logger.e("pushPacketDispatcher错误,cid:" + cid);
        }
    }
}
