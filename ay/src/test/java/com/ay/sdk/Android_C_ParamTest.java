/*
 * Checks Android_C_Param's round trip: check() writes the key-value pairs that checkToKeyValue
 * reads back, and reads give "" or 0 for a missing, malformed or non-numeric value.
 */
package com.ay.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Android_C_ParamTest {

	@Test
	public void writtenPairsReadBack() {
		Android_C_Param written = new Android_C_Param(3);
		written.putValue(Android_Param_Constant.money, "6.5");
		// A key given as the string "7" is read back by getValue(7), so an int key reads as its
		// decimal string.
		written.putValue("7", "seven");
		Android_C_Param read = new Android_C_Param();
		read.checkToKeyValue(written.check());
		assertEquals("3", read.getValue(Android_Param_Constant.function_id));
		assertEquals(6.5f, read.getValueOfFloat(Android_Param_Constant.money), 0f);
		assertEquals("seven", read.getValue(7));
	}

	@Test
	public void pairsWithoutExactlyOneCommaAreDropped() {
		Android_C_Param param = new Android_C_Param();
		param.checkToKeyValue("function_id,2;money,;a,b,c;x;role_id,r7;");
		// Only the length is compared, so pair order is not checked. The 25 characters of the two
		// good pairs show that money with an empty value, the two-comma a,b,c and the comma-less x
		// left nothing behind.
		assertEquals("function_id,2;role_id,r7;".length(), param.check().length());
		assertEquals("", param.getValue(Android_Param_Constant.money));
		assertEquals("", param.getValue("a"));
		assertEquals("r7", param.getValue(Android_Param_Constant.role_id));
	}

	@Test
	public void typedReadsGiveZeroWhenMissingOrNotANumber() {
		Android_C_Param param = new Android_C_Param();
		param.checkToKeyValue("money,six;");
		assertEquals(0, param.getValueOfInt(Android_Param_Constant.money));
		assertEquals(0f, param.getValueOfFloat(Android_Param_Constant.money), 0f);
		assertEquals(0, param.getValueOfInt(Android_Param_Constant.role_id));
		assertEquals(0f, param.getValueOfFloat(Android_Param_Constant.role_id), 0f);
	}
}
