/*
 * Draws a panel at the bottom left that reports a running plugin: time since start, the phase
 * count with an hourly rate, the task manager's current task, and the banking and ready flags.
 * Labels and the rate format come from a static string table built at class load by Base64 with
 * XOR or cipher routines. Border, size and table indexes come from a static integer table. The
 * static block fills the integer table first because string setup indexes into it. Each render
 * adds fresh children to panelComponent and then hands drawing to OverlayPanel.render.
 */
package gg.normetro.dorsalor.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;
import dorsalor.tasks.DorsalorEventHandler;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class SquireDorsalorBox extends OverlayPanel{

	private final SquireDorsalorConfig config;
	private final TaskManager taskManager;

	/**
	 * Scales the count by one hour in milliseconds over the elapsed milliseconds, and returns 0
	 * when no time has passed. Example: 6 over 30 minutes gives 6 × 3,600,000 / 1,800,000 = 12.0.
	 */
	public double getCountPerHour(int countPerHour) {
		Duration elapsed = Duration.between(this.dorsalor.getStarted(), Instant.now());
		return elapsed.isZero() ? 0 : countPerHour * Duration.ofHours(1).toMillis()
			/ (double) elapsed.toMillis();
	}

	/**
	 * Same rate, but the cast to int drops the fraction before widening to long. Example: 5 over
	 * 40 minutes gives 7.5, returned as 7.
	 */
	public long getCountPerHourLong(int countPerHour) {
		Duration elapsed = Duration.between(this.dorsalor.getStarted(), Instant.now());
		return elapsed.isZero() ? 0 : (int) (countPerHour * Duration.ofHours(1).toMillis()
			/ (double) elapsed.toMillis());
	}

	/**
	 * Takes the task manager from the plugin at construction, so the plugin must already hold its
	 * manager when Guice builds this panel.
	 */
	@Inject
	public SquireDorsalorBox(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler listener) {
		this.dorsalor = dorsalor;
		this.taskManager = dorsalor.getManager();
		this.config = config;
		this.listener = listener;
		setPosition(OverlayPosition.BOTTOM_LEFT);
	}

	private DorsalorEventHandler listener;

	private final SquireDorsalor dorsalor;

	@Override
	public Dimension render(Graphics2D graphics) {
		// Returning null draws nothing while painting is disabled.
		if (toBool(this.dorsalor.isPaintDisabled() ? 1 : 0)) {
			return null;
		}
		this.panelComponent.setBorder(new Rectangle(this.constants[0], this.constants[0], this.constants[0], this.constants[0]));
		String title = this.strings[this.constants[1]];
		this.panelComponent.getChildren().add(TitleComponent.builder()
			.color(ColorScheme.BRAND_ORANGE)
			.text(title)
			.build());
		int width = this.constants[2];
		// Width and height both come from table entries, with an extra offset added to the width.
		this.panelComponent.setPreferredSize(new Dimension(width + this.constants[3], this.constants[1]));
		Duration duration = Duration.between(this.dorsalor.getStarted(), Instant.now());
		this.panelComponent.getChildren().add(LineComponent.builder()
			.left(this.strings[this.constants[4]])
			.right(Time.format(duration))
			.build());
		// The plugin's phase is what is reported as the kill count.
		int killCount = this.dorsalor.getPhase();
		double killsPerHour = getCountPerHour(killCount);
		this.panelComponent.getChildren().add(LineComponent.builder()
			.left(this.strings[this.constants[5]])
			.right(String.format(this.strings[this.constants[6]], killCount, killsPerHour))
			.build());
		this.panelComponent.getChildren().add(LineComponent.builder()
			.left(this.strings[this.constants[7]])
			.right(this.taskManager.getCurrentTask())
			.build());
		// Unlabelled line showing the banking flag on the left and the ready flag on the right as
		// "true" or "false".
		this.panelComponent.getChildren().add(LineComponent.builder()
			.right(this.dorsalor.getReady() + "")
			.left(this.dorsalor.getBanking() + "")
			.build());

		return super.render(graphics);
	}

	private static boolean toBool(int value) {
		return (value != 0);
	}

	static {
	   initConstants();
	   initStrings();
	}

	/**
	 * Base64-decodes the input to UTF-8 text, then XORs each character with the key character at
	 * the same position, wrapping around the key by modulo.
	 */
	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int i = constants[1];
		char[] chars = encoded.toCharArray();
		int j = chars.length;
		int k = constants[1];
		while (isLessThan(k, j)) {
			char c = chars[k];
			stringBuilder.append((char) (c ^ keyChars[i % keyChars.length]));
			i++;
			k++;
		}
		return String.valueOf(stringBuilder);
	}

	private static boolean isLessThan(int left, int right) {
		return (left < right);
	}

	/**
	 * Hashes the key, cuts the digest to the table-given length as a DES key, initialises the
	 * cipher in the table-given mode and runs it over the Base64-decoded input; any exception is
	 * printed and null is returned.
	 */
	private static String decryptDes(String encoded, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[5], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	/**
	 * Uses the whole digest of the key as the secret key, with algorithm names taken from the
	 * literals; error handling matches decryptDes.
	 */
	private static String decryptAes(String encoded, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[5], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	/**
	 * The array length comes from the integer table, and only five slots are written; render reads
	 * exactly those five indexes.
	 */
	private static void initStrings() {
		strings = new String[constants[8]];
		strings[constants[1]] = decodeXor("", "");
		strings[constants[4]] = decryptAes("", "");
		strings[constants[5]] = decryptDes("", "");
		strings[constants[6]] = decodeXor("", "");
		strings[constants[7]] = decryptAes("", "");
	}

	// Table of layout values and indices computed at class load
	private static void initConstants() {
		// Entries serve as the panel border, the title index and height, the width terms, the
		// string indexes and the cipher settings used above.
		constants = new int[10];
		constants[0] = 0xd ^ 7;
		constants[1] = (0x2d ^ 0x39) & ~(0xb8 ^ 0xac);
		constants[2] = 110 + 165 - 135 + 53;
		constants[3] = 23 + 139 - 15 + 39 ^ 86 + 172 - 251 + 167;
		constants[4] = " ".length();
		constants[5] = "  ".length();
		constants[6] = "   ".length();
		constants[7] = 0x62 ^ 0x66;
		constants[8] = 97 + 6 - 17 + 92 ^ 71 + 147 - 167 + 132;
		constants[9] = 0xb3 ^ 0xbb;
	}

	private static String[] strings;
	private static int[] constants;
}
