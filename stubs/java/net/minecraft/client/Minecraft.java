// Stand-in for the Minecraft client.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import java.io.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.entity.player.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.server.network.*;
import net.minecraft.util.*;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer player;
	public ClientLevel level;
	public final Gui gui = new Gui();
	public final Options options = new Options();
	public final AvatarRenderer renderer = new AvatarRenderer();
	public AvatarRenderState renderState;
	private final ItemModelResolver itemModelResolver = new ItemModelResolver();
	private final RandomSource random = RandomSource.create();
	private ClientPacketListener connection;
	private ServerPlayer twin;

	public static class Options {
		public final KeyMapping keyLeft = new KeyMapping("key.left", InputConstants.Type.KEYBOARD, 65, KeyMapping.Category.MOVEMENT);
		public final KeyMapping keyRight = new KeyMapping("key.right", InputConstants.Type.KEYBOARD, 68, KeyMapping.Category.MOVEMENT);
	}

	public static class Gui {
		public Object screen;
		public PrintStream out = System.out;

		public Object screen() { return screen; }
		public void addMessage(Component message, boolean overlay) { out.println((overlay ? "[overlay] " : "[chat] ") + message.getString()); }
	}

	public static class ItemModelResolver {
		/**
		 * Unlike the real resolver, which builds render models, this only stores the held item's
		 * registry id, or null for an empty stack.
		 */
		public void updateForLiving(AvatarRenderState.ItemState state, ItemStack stack, ItemDisplayContext context, LivingEntity entity) { state.model = stack.isEmpty() ? null : BuiltInRegistries.ITEM.getKey(stack.getItem()); }
	}

	public static Minecraft getInstance() { return INSTANCE; }
	public ClientPacketListener getConnection() { return connection; }
	public ItemModelResolver getItemModelResolver() { return itemModelResolver; }

	public void join(ServerGamePacketListenerImpl server) { connection = new ClientPacketListener(server); frame(); }

	/**
	 * The real client learns world and player state from packets; this reads the integrated server
	 * directly, replacing the level when the server player's level differs and the local player
	 * when the server player object changes, then rebuilds the render state on every call.
	 */
	public void frame() {
		if (level == null || level.server != connection.server.player.level()) level = new ClientLevel(connection.server.player.level());
		if (twin != connection.server.player) player = new LocalPlayer(level, twin = connection.server.player);
		player.setLevel(level);
		player.sync(twin);
		renderState = new AvatarRenderState();
		renderer.extractRenderState(player, renderState, 0);
		renderer.model.setupAnim(renderState);
		renderer.renderRightHand(AvatarRenderer.SKIN);
	}

	public void tick() {
		if (connection != null) {
			frame();
			connection.server.player.setYRot(player.getYRot());
			connection.server.player.setXRot(player.getXRot());
			for (int i = 0; i < 64; i++) {
				BlockPos p = player.blockPosition().offset(random.nextInt(33) - 16, random.nextInt(33) - 16, random.nextInt(33) - 16);
				level.getBlockState(p).getBlock().animateTick(level.getBlockState(p), level, p, random);
			}
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	public void disconnect() {
		if (connection == null) return;
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
		connection.server.disconnect();
		connection = null; player = null; level = null; twin = null;
	}
}
