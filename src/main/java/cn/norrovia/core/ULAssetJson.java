/*
 * Parses one UTF-8 JSON file from the game activity's assets, so NorroViaManager.init must have
 * stored that activity first.
 */
package cn.norrovia.core;

import com.eclipsesource.json.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/** Reads a JSON settings file from the game activity's assets. */
final class ULAssetJson {
    private ULAssetJson() {
    }

    static JsonObject read(String fileName) {
        try (Reader reader = new InputStreamReader(
                NorroViaManager.getGameActivity().getAssets().open(fileName), StandardCharsets.UTF_8)) {
            return JsonObject.readFrom(reader);
        } catch (IOException e) {
            // A missing or unreadable file becomes an unchecked exception, so the lazy ULConfig
            // and ULCop getters leave their field null and try again on the next call.
            throw new IllegalStateException("cannot read assets/" + fileName, e);
        }
    }
}
