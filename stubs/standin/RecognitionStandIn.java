// Plain stand-in for the image-recognition API: issues tokens, checks them, and names an image by
// its colours: each pixel counts for the nearest PALETTE colour, scored by its share.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Answers token and general-recognition requests locally: instead of recognising objects, it maps
 * each pixel to the closest of six fixed colours and lists those colours by their share of the
 * image, most common first.
 */
public class RecognitionStandIn extends StandInServer {
    /** rgb, keyword, root, description */
    private static final Object[][] PALETTE = {
            {0xD32F2F, "月季", "植物-花", "月季是蔷薇科灌木，花多红色。"},
            {0xFBC02D, "向日葵", "植物-花", "向日葵是菊科草本，花盘黄色。"},
            {0x388E3C, "绿萝", "植物-绿植", "绿萝是天南星科藤本，耐阴。"},
            {0x1976D2, "鸢尾", "植物-花", "鸢尾是鸢尾科草本，花蓝紫色。"},
            {0xF5F5F5, "百合", "植物-花", "百合是百合科球根植物，花白。"},
            {0x5D4037, "盆栽土壤", "非植物-土壤", "土壤是植物生长的基质。"}};
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    @Override
    protected void handle(HttpExchange exchange, Map<String, String> params) throws Exception {
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = new JsonObject();
        // Unlike the real service, this does not check a client id or secret, and a token stays
        // valid for as long as this server runs, whatever expires_in says.
        if (path.equals("/oauth/2.0/token") && "client_credentials".equals(params.get("grant_type"))) {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 2592000);
        } else if (path.equals("/rest/2.0/image-classify/v2/advanced_general")) {
            answer = classify(params);
        } else {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        send(exchange, 200, "application/json", answer.toString());
    }

    private JsonObject classify(Map<String, String> params) throws Exception {
        if (!tokens.contains(params.get("access_token"))) return error(110, "Access token invalid or no longer valid");
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(String.valueOf(params.get("image")))));
        } catch (IllegalArgumentException e) {
            image = null;
        }
        if (image == null) return error(216201, "image format error");
        int[] counts = new int[PALETTE.length];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) counts[nearest(image.getRGB(x, y))]++;
        }
        int baikeNum = params.containsKey("baike_num") ? Integer.parseInt(params.get("baike_num")) : 0;
        double total = image.getWidth() * (double) image.getHeight();
        JsonArray result = new JsonArray();
        for (int n = 0; n < PALETTE.length; n++) {
            int best = 0;
            for (int i = 1; i < counts.length; i++) if (counts[i] > counts[best]) best = i;
            if (counts[best] == 0) break;
            JsonObject item = new JsonObject();
            item.addProperty("keyword", (String) PALETTE[best][1]);
            item.addProperty("score", Math.round(counts[best] / total * 1000) / 1000.0);
            item.addProperty("root", (String) PALETTE[best][2]);
            if (result.size() < baikeNum) {
                JsonObject baike = new JsonObject();
                baike.addProperty("description", (String) PALETTE[best][3]);
                item.add("baike_info", baike);
            }
            result.add(item);
            counts[best] = 0;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("log_id", System.nanoTime());
        answer.addProperty("result_num", result.size());
        answer.add("result", result);
        return answer;
    }

    private static int nearest(int rgb) {
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < PALETTE.length; i++) {
            int p = (Integer) PALETTE[i][0];
            long dr = ((rgb >> 16) & 255) - ((p >> 16) & 255), dg = ((rgb >> 8) & 255) - ((p >> 8) & 255), db = (rgb & 255) - (p & 255);
            long distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("error_code", code);
        error.addProperty("error_msg", msg);
        return error;
    }
}
