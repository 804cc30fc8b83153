package com.garsadex.pocket.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garsadex.pocket.protobuf.clues.PB_CluesServerType;
import com.garsadex.pocket.protobuf.customer.PB_Customer;
import com.garsadex.pocket.protobuf.customer.PB_CustmFollowerRecord;
import com.garsadex.pocket.protobuf.numbercheck.PB_NCExpirationTime;
import com.garsadex.pocket.protobuf.numbercheck.PB_NCGetExpirationTimeRsp;
import com.squareup.wire.Wire;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class WireCodecTest {

    @Test
    public void customerRoundTripsAndSkipsUnknownTags() throws Exception {
        PB_CustmFollowerRecord follower = new PB_CustmFollowerRecord();
        follower.pid = 7L;
        follower.follow_type = -1;
        PB_Customer customer = new PB_Customer();
        customer.custmid = 1234567890123L;
        customer.name = "客户 A";
        customer.name_swords = Arrays.asList("客户", "A");
        customer.followers = Arrays.asList(follower, new PB_CustmFollowerRecord());
        customer.clue_server_type = PB_CluesServerType.QIKE;

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(customer.toByteArray());
        bytes.write(new byte[] {(byte) 0xB8, 0x3E, 0x05});       // tag 999, varint 5
        bytes.write(new byte[] {(byte) 0xC2, 0x3E, 0x02, 'h', 'i'}); // tag 1000, two bytes
        PB_Customer back = new Wire().parseFrom(new ByteArrayInputStream(bytes.toByteArray()), PB_Customer.class);

        assertEquals(customer, back);
        assertEquals(Integer.valueOf(-1), back.followers.get(0).follow_type);
        assertEquals(PB_CluesServerType.QIKE, back.clue_server_type);
        assertNull(back.addr);
    }

    @Test
    public void enumWithoutAnnotationGoesByItsValue() throws Exception {
        PB_NCGetExpirationTimeRsp rsp = new PB_NCGetExpirationTimeRsp();
        rsp.expire = PB_NCExpirationTime.NC_ET_THIRTY_DAYS;
        byte[] bytes = rsp.toByteArray();
        assertEquals(30, bytes[bytes.length - 1]);
        assertEquals(PB_NCExpirationTime.NC_ET_THIRTY_DAYS, new Wire().parseFrom(bytes, PB_NCGetExpirationTimeRsp.class).expire);
    }
}
