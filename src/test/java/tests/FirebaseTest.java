package tests;

import static org.junit.Assert.assertEquals;

import com.games.helper.GameHelper;
import com.games.helper.fir.FIRDatabaseHelper;
import com.games.helper.fir.FIRLogHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class FirebaseTest extends GameTest {
    @Test
    public void analyticsEventsPropertiesAndTopicsReachFirebase() {
        // select_content repeats the content type as item_name, both here and through
        // FIRLogHelper.logContentType below.
        GameHelper.logFIREventSelectContent("skin", "red_king");
        GameHelper.logFIREventPurchaseRefund("gold_100", 2.5f, "T-17");
        GameHelper.logFIREventLevelUp(7, "general");
        // The value comes first and the property name second, so gold ends up under tier.
        GameHelper.FIRSetUserPropertyString("gold", "tier");
        FIRLogHelper.logContentType("board", "jade");
        GameHelper.FIRscribeToTopic("news");
        assertEquals(Arrays.asList(
                "select_content {content_type=skin, item_id=red_king, item_name=skin}",
                "purchase_refund {item_id=gold_100, transaction_id=T-17, value=2.5}",
                "level_up {character=general, level=7}",
                "property tier=gold",
                "select_content {content_type=board, item_id=jade, item_name=board}"), FirebaseAnalytics.logged);
        assertEquals(Collections.singletonList("news"), FirebaseMessaging.topics);
    }

    @Test
    public void getConfigSendsTheGameConfigOnce() throws Exception {
        File json = File.createTempFile("database", ".json");
        // Only header_forgot, syntax_forgot, hot_num and link_policy show up in the reported call;
        // the third field comes out empty with this file.
        Files.write(json.toPath(), ("{\"game_config\": {\"header_forgot\": \"Forgot?\", \"syntax_forgot\": \"MK {user}\","
                + " \"status_write_did\": 1, \"rate_4_emu\": 0, \"hot_num\": \"1900\", \"link_policy\": \"https://example.org/p\"}}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.json", json.getPath());
        received();
        // A second call replaces the first listener, so the config arrives once.
        FIRDatabaseHelper.getConfig();
        FIRDatabaseHelper.getConfig();
        idle();
        assertEquals(Collections.singletonList("onGetConfig(Forgot?, MK {user}, , 1900, https://example.org/p)"), received());

        // With only hot_num left in the file, every other field is reported empty instead of
        // keeping the earlier value.
        Files.write(json.toPath(), "{\"game_config\": {\"hot_num\": \"1900\"}}".getBytes(StandardCharsets.UTF_8));
        FIRDatabaseHelper.getConfig();
        idle();
        assertEquals(Collections.singletonList("onGetConfig(, , , 1900, )"), received());
    }
}
