package com.zalvelio.sportwatch.http.online.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zalvelio.sportwatch.http.encypt.Md5;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class CompressUtilTest {

    @Test
    public void gzipRoundTripKeepsTheSyncBody() {
        byte[] body = "{\"service\":\"common.getSid\",\"json\":{}}".getBytes(StandardCharsets.UTF_8);
        byte[] packed = CompressUtil.compressGZip(body);
        assertEquals(0x1f, packed[0] & 0xff);
        assertEquals(0x8b, packed[1] & 0xff);
        assertArrayEquals(body, CompressUtil.decompressGZip(packed));
    }

    @Test
    public void md5HexOfAPassword() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e",
                Md5.getMD5CodeHex("123456".getBytes(StandardCharsets.UTF_8)).toLowerCase());
    }
}
