package dorsalor.example;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Singleton;

import dorsalor.tasks.DorsalorData;
import gg.normetro.dorsalor.SquireDorsalor;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

/**
 * Does the host client's part: injects the plug-in as the host does, starts it, posts a few game ticks
 * into a small world at the boss, and prints what the plug-in made the player do.
 */
public class DorsalorExample {
	// The host's wiring: a parent injector with the client, a child with the plug-in as its own module.
	public static Injector wire(Client client) {
		// Client is bound as an instance and Static gets static injection, so Static's static
		// members see the same client as the plug-in. The three services are singletons in the
		// parent, so the child injector and the host share one of each. Without that, every
		// getInstance would build a new EventBus, and a post would reach no subscriber.
		Injector host = Guice.createInjector(binder -> {
			binder.bind(Client.class).toInstance(client);
			binder.requestStaticInjection(Static.class);
			binder.bind(EventBus.class).in(Singleton.class);
			binder.bind(ConfigManager.class).in(Singleton.class);
			binder.bind(OverlayManager.class).in(Singleton.class);
		});
		SquireDorsalor plugin = new SquireDorsalor();
		// The plug-in is bound toInstance, so getInstance returns this same object. It is also
		// passed as a module, so it adds its own bindings to the child.
		Injector injector = host.createChildInjector(binder -> binder.bind(SquireDorsalor.class).toInstance(plugin), plugin);
		// This is the same singleton bus the child resolves, so events posted through the returned
		// injector reach the plug-in.
		host.getInstance(EventBus.class).register(plugin);
		return injector;
	}

	public static void main(String[] args) throws IOException {
		// The player in the boss's arena. The boss's name and the menu actions are hidden strings that read
		// null or "" at run time, so the world holds them that way.
		Client client = new Client();
		// With this scene base, the player's tile (3297, 9868) is scene tile (49, 52), well inside
		// the 104-tile scene.
		client.setScene(3248, 9816, 0);
		Player player = new Player("Squire", new WorldPoint(3297, 9868, 0));
		client.setLocalPlayer(player);
		NPC boss = new NPC(null, new WorldPoint(3298, 9867, 0), 3, "");
		client.getNpcs().add(boss);
		client.getInventory().add(new Item(385, "Shark", (String) null));
		client.setSkillLevel(Skill.HITPOINTS, 99, 99);
		client.setSkillLevel(Skill.PRAYER, 70, 70);
		client.setEnergy(100);
		client.setRunEnabled(true);
		// The rockfall lands on the player's own tile, so the first tick exercises the dodge.
		client.getGraphicsObjects().add(new GraphicsObject(DorsalorData.rockfallGraphicsId, LocalPoint.fromWorld(client, player.getWorldLocation())));

		Injector injector = wire(client);
		SquireDorsalor plugin = injector.getInstance(SquireDorsalor.class);
		plugin.start();
		plugin.addArea(boss.getWorldArea());
		for (int tick = 1; tick <= 3; tick++) {
			injector.getInstance(EventBus.class).post(new GameTick());
			System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask() + " " + client.getActionLog());
			// Clearing the log after printing means each printed line shows only that tick's
			// actions.
			client.getActionLog().clear();
			// The rock falls after the first tick.
			client.getGraphicsObjects().clear();
		}

		// The image spans all 104 scene tiles, so every overlay draw lands inside it.
		BufferedImage image = new BufferedImage(104 * Perspective.TILE, 104 * Perspective.TILE, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		for (Overlay overlay : injector.getInstance(OverlayManager.class).getOverlays()) {
			overlay.render(graphics);
			if (overlay instanceof OverlayPanel) {
				System.out.println("info box: " + ((OverlayPanel) overlay).getPanelComponent().getLines());
			}
		}
		graphics.dispose();
		File file = new File("target", "dorsalor-overlays.png");
		// ImageIO.write does not create a missing directory.
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);
		System.out.println("overlays drawn to " + file.getAbsolutePath());
	}
}
