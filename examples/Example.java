import com.cydezo.jfreespace.inreport.DecoderFactory.HID_MESSAGE_VERSION;
import com.cydezo.jfreespace.inreport.FreespaceMsgInProductIDResponse;
import com.cydezo.jfreespace.outreport.FreespaceMsgOutDataModeRequest;

/**
 * Builds a data mode request for an FSP2xx device, then decodes a product ID response from one.
 */
public class Example {
    public static void main(String[] args) {
        FreespaceMsgOutDataModeRequest request = new FreespaceMsgOutDataModeRequest();
        request.setDest(1);
        request.setStatus(true);
        request.setEnableBodyMotion(true);
        StringBuilder hex = new StringBuilder("DataModeRequest:");
        for (byte b : request.getMsg(HID_MESSAGE_VERSION.FSP2xx)) {
            hex.append(String.format(" %02X", b));
        }
        System.out.println(hex);

        // Bytes 0 and 4 are not read. Header (length 20, dest 0, src 1), class 3, version 1.2,
        // part 1000, build 42, serial 0x01020304, patch 5.
        byte[] report = {
            0x00, 20, 0, 1, 0x00, 0x03, 1, 2,
            (byte)0xE8, 0x03, 0, 0, 42, 0, 0, 0,
            0x04, 0x03, 0x02, 0x01, 5, 0
        };
        FreespaceMsgInProductIDResponse response =
            new FreespaceMsgInProductIDResponse(report, HID_MESSAGE_VERSION.FSP2xx);
        System.out.print(response.toDetailedString());
    }
}
