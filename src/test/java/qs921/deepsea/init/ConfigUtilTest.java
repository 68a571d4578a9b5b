/*
 * Tests ConfigUtil's static setters through the SdkConfig fields they write. One setter takes a
 * switch word that turns on four flags; the other parses a JSON string into an SDK version and two
 * button colours.
 */
package qs921.deepsea.init;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import qs921.SdkTestBase;
import qs921.deepsea.util.SdkConfig;

public class ConfigUtilTest extends SdkTestBase {

	@Test
	public void switchBitsAreSetFromTheRightAndNeverCleared() {
		// 0b10010 turns on only showCustomerService. The flag string lists email, agreement,
		// service and logo, in that order.
		ConfigUtil.ControlKFSwitch(0b10010);
		assertFlags("0100");
		// 0b1000 adds showLogo, and showCustomerService stays on even though its bit is absent, so
		// flags are only ever set, never cleared.
		ConfigUtil.ControlKFSwitch(0b1000);
		assertFlags("0101");
		ConfigUtil.ControlKFSwitch(0b101);
		assertFlags("1111");
	}

	@Test
	public void buttonColorsFallBackToDefaultsAndBadJsonKeepsThePrevious() {
		ConfigUtil.setButtonColor("{\"sdk_version\":2,\"button_color1\":\"#111111\",\"button_color2\":\"#222222\"}");
		assertStyle(2, "#111111", "#222222");
		// Malformed JSON leaves the version and colours from the previous call untouched.
		ConfigUtil.setButtonColor("{sdk_version");
		assertStyle(2, "#111111", "#222222");
		// Empty colour strings and a missing version fall back to version 1 and the two default
		// colours.
		ConfigUtil.setButtonColor("{\"button_color1\":\"\",\"button_color2\":\"\"}");
		assertStyle(1, "#e60012", "#FFA800");
		ConfigUtil.setButtonColor("{\"sdk_version\":2,\"button_color1\":\"#111111\",\"button_color2\":\"#222222\"}");
		// Valid but empty JSON also resets to the defaults, so only a parse failure keeps the
		// previous values.
		ConfigUtil.setButtonColor("{}");
		assertStyle(1, "#e60012", "#FFA800");
	}

	private static void assertFlags(String bits) {
		// Builds a four-digit string in the order email, register agreement, customer service,
		// logo.
		assertEquals(bits, "" + b(SdkConfig.emailEnabled) + b(SdkConfig.showRegisterAgreement)
				+ b(SdkConfig.showCustomerService) + b(SdkConfig.showLogo));
	}

	private static int b(boolean v) {
		return v ? 1 : 0;
	}

	private static void assertStyle(int version, String primary, String secondary) {
		assertEquals(version, SdkConfig.sdkVersion);
		assertEquals(primary, SdkConfig.primaryColor);
		assertEquals(secondary, SdkConfig.secondaryColor);
	}
}
