// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import com.google.gson.*;
import com.mojang.brigadier.*;
import com.mojang.brigadier.CommandDispatcher.SyntaxException;
import java.io.*;
import java.net.*;
import java.util.*;
import net.fabricmc.fabric.api.command.v2.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.loader.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.placement.*;

public class MinecraftServer {
	private static final String[] KINDS = {"dimension", "worldgen/biome", "worldgen/configured_feature", "worldgen/placed_feature", "recipe", "tags/block"};
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList(this);
	private final RecipeManager recipes = new RecipeManager();
	private final RegistryAccess registries = new RegistryAccess();
	private final CommandDispatcher<net.minecraft.commands.CommandSourceStack> commands = new CommandDispatcher<>();
	private int tickCount;

	public MinecraftServer() {
		// Builds dimensions, ores, recipes and block tags straight from the JSON data files,
		// unlike Minecraft, which loads them through registries and codecs.
		Map<String, Map<Identifier, JsonObject>> data = new HashMap<>();
		for (String kind : KINDS) data.put(kind, new LinkedHashMap<>());
		for (Map.Entry<String, URL> e : Loader.find("data/", ".json").entrySet()) {
			String[] p = e.getKey().split("/", 3);
			for (String kind : KINDS)
				if (p[2].startsWith(kind + "/")) data.get(kind).put(Identifier.fromNamespaceAndPath(p[1], p[2].substring(kind.length() + 1, p[2].length() - 5)), json(e.getValue()));
		}
		data.get("tags/block").forEach((id, j) -> j.getAsJsonArray("values").forEach(v -> BlockTags.TAGS.computeIfAbsent(id, k -> new HashSet<>()).add(Identifier.parse(v.getAsString()))));
		data.get("recipe").forEach((id, j) -> recipes.add(ResourceKey.create(Registries.RECIPE, id), j));
		data.get("worldgen/placed_feature").forEach((id, j) -> {
			JsonObject ore = data.get("worldgen/configured_feature").get(Identifier.parse(j.get("feature").getAsString())).getAsJsonObject("config");
			int[] c = {1, -64, 64};
			for (JsonElement pl : j.getAsJsonArray("placement")) {
				JsonObject o = pl.getAsJsonObject();
				if (o.has("count")) c[0] = o.get("count").getAsInt();
				if (o.has("height")) for (int i = 1; i < 3; i++) c[i] = o.getAsJsonObject("height").getAsJsonObject(i == 1 ? "min_inclusive" : "max_inclusive").get("absolute").getAsInt();
			}
			Identifier block = Identifier.parse(ore.getAsJsonArray("targets").get(0).getAsJsonObject().getAsJsonObject("state").get("Name").getAsString());
			Registry.register(registries.placedFeatures, id, new PlacedFeature(BuiltInRegistries.BLOCK.getValue(block).defaultBlockState(), ore.get("size").getAsInt(), c[0], c[1], c[2]));
		});
		// The overworld here is a fixed flat stack of bedrock, stone, dirt and grass; Minecraft
		// generates its overworld from noise settings.
		levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, layers(OVERWORLD_LAYERS), List.of()));
		data.get("dimension").forEach((id, j) -> {
			JsonObject settings = j.getAsJsonObject("generator").getAsJsonObject("settings");
			List<PlacedFeature> features = new ArrayList<>();
			JsonObject biome = data.get("worldgen/biome").get(Identifier.parse(settings.get("biome").getAsString()));
			if (biome != null) biome.getAsJsonArray("features").forEach(step -> step.getAsJsonArray().forEach(f -> features.add(registries.placedFeatures.getValue(Identifier.parse(f.getAsString())))));
			ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, id);
			levels.put(key, new ServerLevel(this, key, layers(settings.getAsJsonArray("layers")), features));
		});
		CommandRegistrationCallback.EVENT.invoker().register(commands, null, Commands.CommandSelection.INTEGRATED);
	}

	private static final JsonArray OVERWORLD_LAYERS = JsonParser.parseString("[{block:bedrock,height:1},{block:stone,height:60},{block:dirt,height:3},{block:grass_block,height:1}]").getAsJsonArray();

	private static BlockState[] layers(JsonArray json) {
		List<BlockState> out = new ArrayList<>();
		for (JsonElement l : json)
			for (int i = 0; i < l.getAsJsonObject().get("height").getAsInt(); i++) out.add(BuiltInRegistries.BLOCK.getValue(Identifier.parse(l.getAsJsonObject().get("block").getAsString())).defaultBlockState());
		return out.toArray(new BlockState[0]);
	}

	private static JsonObject json(URL url) {
		try (InputStreamReader r = new InputStreamReader(url.openStream(), java.nio.charset.StandardCharsets.UTF_8)) { return JsonParser.parseReader(r).getAsJsonObject(); }
		catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public int getTickCount() { return tickCount; }
	public PlayerList getPlayerList() { return playerList; }
	public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
	public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
	public boolean isPvpAllowed() { return true; }
	public RecipeManager getRecipeManager() { return recipes; }
	public RegistryAccess registryAccess() { return registries; }

	/**
	 * Fires only the end-of-tick event; Fabric also fires a start-of-tick event before the levels
	 * tick.
	 */
	public void tickServer() {
		tickCount++;
		for (ServerLevel l : levels.values()) l.tick();
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}

	public void performCommand(ServerPlayer player, String line) {
		try { commands.execute(line, player.createCommandSourceStack()); }
		catch (SyntaxException e) { player.sendSystemMessage(Component.literal(e.getMessage()), false); }
	}

	/**
	 * Only fires the stopping event and removes players; Minecraft also saves the levels and fires
	 * a stopped event.
	 */
	public void stop() {
		ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
		for (ServerPlayer p : new ArrayList<>(playerList.getPlayers())) playerList.remove(p);
	}
}
