// Stand-in for Minecraft's IChatBaseComponent (v1_12_R1): a chat component read from its JSON text, kept as the text it shows.
package net.minecraft.server.v1_12_R1;

import java.io.IOException;
import java.io.StringReader;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

public class IChatBaseComponent {

	private final String text;

	private IChatBaseComponent(String text) {
		this.text = text;
	}

	public String toPlainText() {
		return text;
	}

	public static class ChatSerializer {

		// strict JSON, so a broken string fails as it does in game
		public static IChatBaseComponent a(String json) {
			try {
				return new IChatBaseComponent(shown(new Gson().getAdapter(JsonElement.class).read(new JsonReader(new StringReader(json)))));
			} catch (IOException e) {
				throw new JsonParseException(e);
			}
		}

		// each part's "text" and then its "extra" parts, in order; hover texts are not shown
		private static String shown(JsonElement element) {
			if (element.isJsonPrimitive()) {
				return element.getAsString();
			}
			if (element.isJsonArray()) {
				StringBuilder text = new StringBuilder();
				for (JsonElement part : element.getAsJsonArray()) {
					text.append(shown(part));
				}
				return text.toString();
			}
			JsonObject part = element.getAsJsonObject();
			return (part.has("text") ? part.get("text").getAsString() : "") + (part.has("extra") ? shown(part.get("extra")) : "");
		}
	}
}
