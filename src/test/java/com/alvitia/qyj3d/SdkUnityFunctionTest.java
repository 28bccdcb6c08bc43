package com.alvitia.qyj3d;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;

public class SdkUnityFunctionTest {
    @Test
    public void generateStringJoinsWithTheSeparatorOnlyBetweenFields() {
        assertEquals("err\u0001-1\u0001unpaid", SdkUnityFunction.GenerateString("err", "-1", "unpaid"));
        assertEquals("suc", SdkUnityFunction.GenerateString("suc"));
        assertEquals("", SdkUnityFunction.GenerateString());
    }

    @Test
    public void encodeJsonKeepsOrderAndQuotesEveryValue() {
        ArrayList<String[]> pairs = new ArrayList<String[]>();
        assertEquals("{}", SdkUnityFunction.EncodeJson(pairs));
        pairs.add(new String[] { "user_name", "alice" });
        pairs.add(new String[] { "token", null });
        assertEquals("{\"user_name\":\"alice\",\"token\":\"null\"}", SdkUnityFunction.EncodeJson(pairs));
    }
}
