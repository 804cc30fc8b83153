/*
 * Wire protobuf message holding one clue record: company registration and licence data, contact
 * channels, and a repeated list of nested Contact messages, each of which holds repeated Data
 * entries. Fields are declared alphabetically, but on the wire each is identified only by its tag,
 * and tags 1 to 36 are all used exactly once, so a new field needs tag 37 or higher. There is no
 * logic here; Wire reads and writes the public fields through their @ProtoField annotations, and a
 * field that was not sent stays null.
 */
package com.garsadex.pocket.protobuf.clues;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class PB_ChestnutClue extends Message {
    @ProtoField(tag = 25, type = STRING)
    public String actualAddress;
    @ProtoField(tag = 10, type = STRING)
    public String address;
    @ProtoField(tag = 35, type = STRING)
    public String approveDate;
    @ProtoField(tag = 36, type = STRING)
    public String businessPeriod;
    @ProtoField(tag = 7, type = STRING)
    public String callbackUrl;
    @ProtoField(tag = 1, type = STRING)
    public String clueId;
    @ProtoField(tag = 15, type = STRING)
    public String companyAddress;
    @ProtoField(tag = 23, type = STRING)
    public String companyStatus;
    @ProtoField(tag = 30, type = STRING)
    public String companyType;
    @ProtoField(tag = 9, type = STRING)
    public String contact;
    /**
     * No type is given because the elements are nested messages; Wire takes the element class,
     * Contact, from the generic List type.
     */
    @ProtoField(label = REPEATED, tag = 19)
    public List<Contact> contacts;
    @ProtoField(tag = 29, type = STRING)
    public String contributedCapital;
    @ProtoField(tag = 24, type = STRING)
    public String description;
    @ProtoField(tag = 8, type = STRING)
    public String email;
    @ProtoField(tag = 3, type = STRING)
    public String entname;
    /**
     * A numeric INT64 id, separate from the STRING clueId at tag 1.
     */
    @ProtoField(tag = 26, type = INT64)
    public Long id;
    @ProtoField(tag = 33, type = STRING)
    public String issuingAuthority;
    @ProtoField(tag = 18, type = STRING)
    public String legalperson;
    @ProtoField(tag = 32, type = STRING)
    public String licenseNumber;
    @ProtoField(tag = 22, type = STRING)
    public String nicName;
    @ProtoField(tag = 11, type = STRING)
    public String note;
    @ProtoField(tag = 31, type = STRING)
    public String orgCode;
    @ProtoField(tag = 2, type = STRING)
    public String pid;
    @ProtoField(tag = 6, type = STRING)
    public String qq;
    @ProtoField(tag = 14, type = STRING)
    public String registeCapital;
    @ProtoField(tag = 13, type = STRING)
    public String registeDate;
    @ProtoField(tag = 12, type = STRING)
    public String regno;
    @ProtoField(tag = 16, type = STRING)
    public String scale;
    @ProtoField(tag = 21, type = STRING)
    public String scope;
    @ProtoField(tag = 28, type = STRING)
    public String shopFrom;
    @ProtoField(tag = 27, type = STRING)
    public String shopStatus;
    @ProtoField(tag = 34, type = STRING)
    public String socialSecurityNum;
    /**
     * Repeated STRING, so each entry is written as its own tag-17 field, and an empty list writes
     * nothing.
     */
    @ProtoField(label = REPEATED, tag = 17, type = STRING)
    public List<String> source;
    @ProtoField(tag = 5, type = STRING)
    public String telephoneFixed;
    @ProtoField(tag = 4, type = STRING)
    public String telephoneMobile;
    @ProtoField(tag = 20, type = STRING)
    public String website;

    /**
     * Nested message with its own tag space, which is why callbackUrl and email can reuse names
     * from the outer message under different tags; tags 2 to 15 are used and tag 1 is free.
     */
    public static final class Contact extends Message {
        @ProtoField(tag = 4, type = STRING)
        public String callbackUrl;
        /**
         * Repeated nested Data messages, typed from the generic List like contacts above.
         */
        @ProtoField(label = REPEATED, tag = 5)
        public List<Data> data;
        @ProtoField(tag = 10, type = STRING)
        public String duty;
        @ProtoField(tag = 9, type = STRING)
        public String email;
        @ProtoField(tag = 14, type = STRING)
        public String fax;
        /**
         * The only non-string scalar in Contact, an INT32 read back as a nullable Integer.
         */
        @ProtoField(tag = 15, type = INT32)
        public Integer kpType;
        @ProtoField(tag = 2, type = STRING)
        public String label;
        @ProtoField(tag = 7, type = STRING)
        public String mobile;
        @ProtoField(tag = 6, type = STRING)
        public String name;
        @ProtoField(tag = 11, type = STRING)
        public String note;
        @ProtoField(tag = 13, type = STRING)
        public String qq;
        @ProtoField(tag = 8, type = STRING)
        public String telephone;
        @ProtoField(tag = 3, type = STRING)
        public String value;
        @ProtoField(tag = 12, type = STRING)
        public String wechat;

        /**
         * Innermost message: five string fields at tags 1 to 5, with no further nesting.
         */
        public static final class Data extends Message {
            @ProtoField(tag = 2, type = STRING)
            public String address;
            @ProtoField(tag = 3, type = STRING)
            public String contact;
            @ProtoField(tag = 4, type = STRING)
            public String email;
            @ProtoField(tag = 1, type = STRING)
            public String qq;
            @ProtoField(tag = 5, type = STRING)
            public String sourceName;
        }
    }
}
