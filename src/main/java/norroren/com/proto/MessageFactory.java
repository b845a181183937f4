/*
 * Defines a protocol-buffers-lite message tree. An outer Message holds four strings, an optional
 * nested MessageContext of five strings, and a repeated list of MessagePacket entries. Each packet
 * carries a string, three integers, a byte blob and a string-to-bytes map. Each type keeps its
 * values in public fields and answers reads directly, while writes made through its Builder first
 * pass through copyOnWrite and then reach the message's own setters. Serialization runs through
 * writeTo and a memoized getSerializedSize that both skip default values, while parsing, merging,
 * freezing and parser lookup are dispatched through one dynamicMethod switch per type, each seeded
 * by a shared DEFAULT_INSTANCE.
 */
package norroren.com.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own; being final, it only serves as a namespace for the message types,
 * their read-only interfaces and the extension hook below.
 */
public final class MessageFactory {

    /**
     * The body is empty, so calling this with any registry, including one later handed to the
     * parseFrom overloads, leaves that registry unchanged; none of the nested types declares an
     * extension.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
    }
    /**
     * Read-only view of the outer message, implemented by both Message and Message.Builder, so
     * callers can read cid, uid, sid, domain, context and packets without knowing whether they
     * hold a built message or one still being edited. It has no presence test for the four
     * strings: an empty string is the only sign that such a field is unset.
     */
    public interface MessageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string cid = 1;</code>
         */
        String getCid();

        /**
         * <code>string cid = 1;</code>
         */
        ByteString
        getCidBytes();

        /**
         * <code>string uid = 2;</code>
         */
        String getUid();

        /**
         * <code>string uid = 2;</code>
         */
        ByteString
        getUidBytes();

        /**
         * <code>string sid = 3;</code>
         */
        String getSid();

        /**
         * <code>string sid = 3;</code>
         */
        ByteString
        getSidBytes();

        /**
         * <code>string domain = 4;</code>
         */
        String getDomain();

        /**
         * <code>string domain = 4;</code>
         */
        ByteString
        getDomainBytes();

        /**
         * <code>optional .Message.MessageContext context = 5;</code>
         */
        boolean hasContext();

        /**
         * <code>optional .Message.MessageContext context = 5;</code>
         */
        MessageFactory.Message.MessageContext getContext();

        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        List<MessageFactory.Message.MessagePacket>
        getPacketList();

        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        MessageFactory.Message.MessagePacket getPacket(int index);

        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        int getPacketCount();
    }

    /**
     * Protobuf type {@code Message}
     */
    public  static final class Message extends
            com.google.protobuf.GeneratedMessageLite<
                    Message, Message.Builder> implements
            MessageOrBuilder {
        /**
         * Starts every field at a non-null default so writeTo and getSerializedSize can call
         * isEmpty and size without null checks; context_ is the exception and stays null until
         * set, which is exactly what hasContext tests. The empty protobuf list is not modifiable,
         * so the first packet write must go through ensurePacketIsMutable to obtain a private
         * copy.
         */
        public Message() {
            cid_ = "";
            uid_ = "";
            sid_ = "";
            domain_ = "";
            packet_ = emptyProtobufList();
        }

        /**
         * Merged by OR in the VISIT branch of dynamicMethod but not read or set anywhere else
         * shown here, so it carries no presence information for the fields below.
         */
        public int bitField0_;

        /**
         * Field numbers match the tags used by the stream parser: a string with field number 1
         * uses wire type 2, giving tag (1 << 3) | 2 = 10, which is the case label in
         * MERGE_FROM_STREAM.
         */
        public static final int CID_FIELD_NUMBER = 1;
        /**
         * Never null: the constructor sets it to an empty string and both setters refuse null,
         * which writeTo relies on when it calls isEmpty.
         */
        public String cid_;
        /**
         * <code>string cid = 1;</code>
         */
        public String getCid() {
            // Returns the stored string itself; an unset field reads as the empty string, never
            // null.
            return cid_;
        }

        /**
         * <code>string cid = 1;</code>
         */
        public ByteString
        getCidBytes() {
            // Encodes on every call instead of caching bytes, so each call allocates a new
            // ByteString; for example "ab" yields two bytes, while a non-ASCII character yields
            // two to four.
            return ByteString.copyFromUtf8(cid_);
        }

        /**
         * <code>string cid = 1;</code>
         */
        private void setCid(
                String value) {
            // Rejecting null keeps the non-null rule on cid_ that serialization depends on; when
            // reached from the Builder, the throw happens after copyOnWrite but before the field
            // is touched, so the old value stays.
            if (value == null) {
                throw new NullPointerException();
            }
            cid_ = value;
        }

        /**
         * <code>string cid = 1;</code>
         */
        public final void clearCid() {
            // Resets to the default instance's value, the empty string, so the field is skipped on
            // the next writeTo.
            cid_ = getDefaultInstance().getCid();
        }

        /**
         * <code>string cid = 1;</code>
         */
        public final void setCidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws when the bytes are not valid UTF-8, so a string field never holds text that
            // readStringRequireUtf8 would reject when the message is parsed back.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            cid_ = value.toStringUtf8();
        }

        /**
         * Field 2 is a string, written with tag (2 << 3) | 2 = 18.
         */
        public static final int UID_FIELD_NUMBER = 2;
        /**
         * Same non-null rule as cid_: the constructor gives an empty string and the setters refuse
         * null.
         */
        public String uid_;
        /**
         * <code>string uid = 2;</code>
         */
        public String getUid() {
            return uid_;
        }

        /**
         * <code>string uid = 2;</code>
         */
        public ByteString
        getUidBytes() {
            // Allocates a fresh UTF-8 copy on every call, like getCidBytes.
            return ByteString.copyFromUtf8(uid_);
        }

        /**
         * <code>string uid = 2;</code>
         */
        private void setUid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Reached only after the null check above, so uid_ stays non-null.
            uid_ = value;
        }

        /**
         * <code>string uid = 2;</code>
         */
        public final void clearUid() {
            // Clearing restores the empty string, which writeTo treats as absent.
            uid_ = getDefaultInstance().getUid();
        }

        /**
         * <code>string uid = 2;</code>
         */
        public final void setUidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws before the assignment, leaving the previous value in place.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            uid_ = value.toStringUtf8();
        }

        /**
         * Field 3 is a string, written with tag (3 << 3) | 2 = 26.
         */
        public static final int SID_FIELD_NUMBER = 3;
        /**
         * Non-null like the other strings; empty means the field is not written.
         */
        public String sid_;
        /**
         * <code>string sid = 3;</code>
         */
        public String getSid() {
            return sid_;
        }

        /**
         * <code>string sid = 3;</code>
         */
        public ByteString
        getSidBytes() {
            return ByteString.copyFromUtf8(sid_);
        }

        /**
         * <code>string sid = 3;</code>
         */
        private void setSid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            sid_ = value;
        }

        /**
         * <code>string sid = 3;</code>
         */
        public final void clearSid() {
            sid_ = getDefaultInstance().getSid();
        }

        /**
         * <code>string sid = 3;</code>
         */
        public final void setSidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            AbstractMessageLite.checkByteStringIsUtf8(value);
            // Stores the decoded string rather than the bytes, so getSidBytes re-encodes it on
            // each call.
            sid_ = value.toStringUtf8();
        }

        /**
         * Field 4 is a string, written with tag (4 << 3) | 2 = 34.
         */
        public static final int DOMAIN_FIELD_NUMBER = 4;
        /**
         * Non-null like the other strings; empty means the field is not written.
         */
        public String domain_;
        /**
         * <code>string domain = 4;</code>
         */
        public String getDomain() {
            return domain_;
        }

        /**
         * <code>string domain = 4;</code>
         */
        public ByteString
        getDomainBytes() {
            return ByteString.copyFromUtf8(domain_);
        }

        /**
         * <code>string domain = 4;</code>
         */
        private void setDomain(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            domain_ = value;
        }

        /**
         * <code>string domain = 4;</code>
         */
        public final void clearDomain() {
            // Resets to the empty string, so field 4 disappears from the next serialization.
            domain_ = getDefaultInstance().getDomain();
        }

        /**
         * <code>string domain = 4;</code>
         */
        public final void setDomainBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            AbstractMessageLite.checkByteStringIsUtf8(value);
            domain_ = value.toStringUtf8();
        }

        /**
         * Field 5 is an embedded message, written with tag (5 << 3) | 2 = 42.
         */
        public static final int CONTEXT_FIELD_NUMBER = 5;
        /**
         * Null means absent. Unlike the string fields this one has real presence, so an all-empty
         * context that was set is still written, costing 2 bytes: one tag byte and a zero length
         * byte.
         */
        public MessageFactory.Message.MessageContext context_;
        /**
         * <code>optional .Message.MessageContext context = 5;</code>
         */
        public boolean hasContext() {
            // Presence depends on nullness alone, so setting a context whose strings are all empty
            // still makes this true.
            return context_ != null;
        }

        /**
         * <code>optional .Message.MessageContext context = 5;</code>
         */
        public MessageFactory.Message.MessageContext getContext() {
            // Never returns null: an absent context reads as the shared default instance, so
            // callers must use hasContext to tell absent from empty.
            return context_ == null ? MessageFactory.Message.MessageContext.getDefaultInstance() : context_;
        }

        /**
         * <code>optional .Message.MessageContext context = 5;</code>
         */
        private void setContext(MessageFactory.Message.MessageContext value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Replaces any earlier context outright; merging field by field is done by the
            // Builder's mergeContext instead.
            context_ = value;
        }

        /**
         * <code>optional .Message.MessageContext context = 5;</code>
         */
        public final void setContext(
                MessageFactory.Message.MessageContext.Builder builderForValue) {
            // Builds the given builder at call time, so changes made to that builder afterwards do
            // not reach this message.
            context_ = builderForValue.build();
        }

        /**
         * Field 6 is repeated embedded messages; each element is written with tag (6 << 3) | 2 =
         * 50.
         */
        public static final int PACKET_FIELD_NUMBER = 6;
        /**
         * Starts as the shared empty list, which cannot be modified. It is replaced by a private
         * copy before the first add, either by ensurePacketIsMutable or by the stream parser, and
         * is frozen again by MAKE_IMMUTABLE.
         */
        public Internal.ProtobufList<MessageFactory.Message.MessagePacket> packet_;
        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        public List<MessageFactory.Message.MessagePacket> getPacketList() {
            // Returns the backing list itself, not a copy; the Builder's getPacketList wraps it
            // unmodifiable before handing it out.
            return packet_;
        }

        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        public List<? extends MessageFactory.Message.MessagePacketOrBuilder>
        getPacketOrBuilderList() {
            // The same list seen through the read-only packet interface, so callers can accept
            // either built packets or their views.
            return packet_;
        }

        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        public MessageFactory.Message.MessagePacket getPacket(int index) {
            // Indexes straight into the list, so an index outside 0 to getPacketCount() - 1 throws
            // IndexOutOfBoundsException.
            return packet_.get(index);
        }
        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        public MessageFactory.Message.MessagePacketOrBuilder getPacketOrBuilder(
                int index) {
            return packet_.get(index);
        }

        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        public int getPacketCount() {
            // Counts packets only; it says nothing about their serialized size.
            return packet_.size();
        }

        /**
         * Called before every packet write. If the current list is the shared empty list or has
         * been frozen, it is replaced with a modifiable copy holding the same elements, so no
         * write lands on a list another message may share; on an already modifiable list it does
         * nothing.
         */
        public final void ensurePacketIsMutable() {
            if (!packet_.isModifiable()) {
                packet_ = GeneratedMessageLite.mutableCopy(packet_);
            }
        }

        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        private void setPacket(
                int index, MessageFactory.Message.MessagePacket value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The list is copied if needed before the element is replaced; the index must be
            // within 0 to size - 1.
            ensurePacketIsMutable();
            packet_.set(index, value);
        }

        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        private void setPacket(
                int index, MessageFactory.Message.MessagePacket.Builder builderForValue) {
            ensurePacketIsMutable();
            // The builder is turned into a finished message before it is stored, so the list never
            // holds a builder.
            packet_.set(index, builderForValue.build());
        }

        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        private void addPacket(MessageFactory.Message.MessagePacket value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePacketIsMutable();
            // Appends after the last packet, so list order is insertion order and is also the
            // order writeTo emits.
            packet_.add(value);
        }

        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        private void addPacket(
                int index, MessageFactory.Message.MessagePacket value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePacketIsMutable();
            // An insert index equal to the current size appends; anything larger throws.
            packet_.add(index, value);
        }

        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        private void addPacket(
                MessageFactory.Message.MessagePacket.Builder builderForValue) {
            ensurePacketIsMutable();
            // The builder is built first, then appended like any other packet.
            packet_.add(builderForValue.build());
        }

        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        private void addPacket(
                int index, MessageFactory.Message.MessagePacket.Builder builderForValue) {
            ensurePacketIsMutable();
            // Same positional rules as the value form: index 0 to size inclusive.
            packet_.add(index, builderForValue.build());
        }

        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        private void addAllPacket(
                Iterable<? extends MessageFactory.Message.MessagePacket> values) {
            // One copy up front covers every value appended by the following call, in iteration
            // order.
            ensurePacketIsMutable();
            AbstractMessageLite.addAll(values, packet_);
        }

        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        public final void clearPacket() {
            // Replaces the list with the shared empty one instead of clearing it in place, so a
            // list held by a built message is left untouched; the next add copies it again.
            packet_ = emptyProtobufList();
        }

        /**
         * <code>repeated .Message.MessagePacket packet = 6;</code>
         */
        private void removePacket(int index) {
            ensurePacketIsMutable();
            // Removes by position, shifting later packets down by one; an out-of-range index
            // throws.
            packet_.remove(index);
        }

        /**
         * Writes fields in ascending field-number order, skipping every empty string and a null
         * context, so a fresh Message writes zero bytes. Each packet becomes its own field 6
         * record in list order. The byte count must stay in step with getSerializedSize, whose
         * result the library uses to size output buffers, so any change to the conditions here
         * must be repeated there.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (!cid_.isEmpty()) {
                output.writeString(1, getCid());
            }
            if (!uid_.isEmpty()) {
                output.writeString(2, getUid());
            }
            if (!sid_.isEmpty()) {
                output.writeString(3, getSid());
            }
            if (!domain_.isEmpty()) {
                output.writeString(4, getDomain());
            }
            if (context_ != null) {
                output.writeMessage(5, getContext());
            }
            for (int i = 0; i < packet_.size(); i++) {
                output.writeMessage(6, packet_.get(i));
            }
        }

        /**
         * Caches the result in the inherited memoizedSerializedSize, where -1 means not computed
         * yet; the cache is not reset here. Worked example: cid "ab" alone gives 1 tag byte + 1
         * length byte + 2 data bytes = 4, and adding an empty context adds 1 tag byte + 1 length
         * byte, for 6 in total.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!cid_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getCid());
            }
            if (!uid_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getUid());
            }
            if (!sid_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getSid());
            }
            if (!domain_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getDomain());
            }
            if (context_ != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, getContext());
            }
            // Each packet's size includes its own tag and length prefix, computed recursively
            // through MessagePacket.getSerializedSize.
            for (int i = 0; i < packet_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(6, packet_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }


        /**
         * Every parse overload passes DEFAULT_INSTANCE to the inherited static helpers, which
         * start from a new mutable instance and fill it through the MERGE_FROM_STREAM branch of
         * dynamicMethod.
         */
        public static MessageFactory.Message parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static MessageFactory.Message parseFrom(
                ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * A byte-array source; malformed input surfaces as InvalidProtocolBufferException.
         */
        public static MessageFactory.Message parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static MessageFactory.Message parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads the stream as one message, so the stream must hold nothing after it.
         */
        public static MessageFactory.Message parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static MessageFactory.Message parseFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * written with matching length prefixes can be read back one after another from the same
         * stream.
         */
        public static MessageFactory.Message parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static MessageFactory.Message parseDelimitedFrom(
                InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads from an already opened CodedInputStream, continuing at the stream's current
         * position.
         */
        public static MessageFactory.Message parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static MessageFactory.Message parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the default instance, so a new builder holds empty strings, no context and
         * no packets.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges the prototype into an empty builder, copying every non-empty field of it; the
         * prototype itself is not changed.
         */
        public static Builder newBuilder(MessageFactory.Message prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code Message}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        MessageFactory.Message, Builder> implements
                MessageOrBuilder {
            // Construct using MessageFactory.Message.newBuilder()
            public Builder() {
                // Hands the default instance to the library builder, which uses it to create the
                // mutable instance that the methods below read and write through the inherited
                // instance field.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string cid = 1;</code>
             */
            public String getCid() {
                // Reads go straight to the message being built; nothing is copied because nothing
                // changes.
                return instance.getCid();
            }
            /**
             * <code>string cid = 1;</code>
             */
            public ByteString
            getCidBytes() {
                return instance.getCidBytes();
            }
            /**
             * <code>string cid = 1;</code>
             */
            public Builder setCid(
                    String value) {
                // copyOnWrite must run before any write: once build() has handed the current
                // instance out, it detaches a fresh copy so the already built message is not
                // changed by this edit.
                copyOnWrite();
                // The message-level String setter is private to the outer class, so outside code
                // sets cid through this builder; a null argument throws NullPointerException
                // there.
                instance.setCid(value);
                return this;
            }
            /**
             * <code>string cid = 1;</code>
             */
            public Builder clearCid() {
                copyOnWrite();
                // Clearing also goes through copyOnWrite first, so a built message keeps its cid.
                instance.clearCid();
                return this;
            }
            /**
             * <code>string cid = 1;</code>
             */
            public Builder setCidBytes(
                    ByteString value) {
                copyOnWrite();
                // Validation runs after the copy, so invalid UTF-8 throws without disturbing the
                // value already stored.
                instance.setCidBytes(value);
                return this;
            }

            /**
             * <code>string uid = 2;</code>
             */
            public String getUid() {
                return instance.getUid();
            }
            /**
             * <code>string uid = 2;</code>
             */
            public ByteString
            getUidBytes() {
                return instance.getUidBytes();
            }
            /**
             * <code>string uid = 2;</code>
             */
            public Builder setUid(
                    String value) {
                // Same order as setCid: detach the instance if it was built, then run the
                // null-checked setter.
                copyOnWrite();
                instance.setUid(value);
                return this;
            }
            /**
             * <code>string uid = 2;</code>
             */
            public Builder clearUid() {
                copyOnWrite();
                instance.clearUid();
                return this;
            }
            /**
             * <code>string uid = 2;</code>
             */
            public Builder setUidBytes(
                    ByteString value) {
                copyOnWrite();
                // Bytes must be valid UTF-8; otherwise the call throws and uid keeps its previous
                // value.
                instance.setUidBytes(value);
                return this;
            }

            /**
             * <code>string sid = 3;</code>
             */
            public String getSid() {
                return instance.getSid();
            }
            /**
             * <code>string sid = 3;</code>
             */
            public ByteString
            getSidBytes() {
                return instance.getSidBytes();
            }
            /**
             * <code>string sid = 3;</code>
             */
            public Builder setSid(
                    String value) {
                copyOnWrite();
                // Same copy-then-set order as the other string setters.
                instance.setSid(value);
                return this;
            }
            /**
             * <code>string sid = 3;</code>
             */
            public Builder clearSid() {
                copyOnWrite();
                instance.clearSid();
                return this;
            }
            /**
             * <code>string sid = 3;</code>
             */
            public Builder setSidBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSidBytes(value);
                return this;
            }

            /**
             * <code>string domain = 4;</code>
             */
            public String getDomain() {
                return instance.getDomain();
            }
            /**
             * <code>string domain = 4;</code>
             */
            public ByteString
            getDomainBytes() {
                return instance.getDomainBytes();
            }
            /**
             * <code>string domain = 4;</code>
             */
            public Builder setDomain(
                    String value) {
                copyOnWrite();
                // Same copy-then-set order as the other string setters.
                instance.setDomain(value);
                return this;
            }
            /**
             * <code>string domain = 4;</code>
             */
            public Builder clearDomain() {
                copyOnWrite();
                instance.clearDomain();
                return this;
            }
            /**
             * <code>string domain = 4;</code>
             */
            public Builder setDomainBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDomainBytes(value);
                return this;
            }

            /**
             * <code>optional .Message.MessageContext context = 5;</code>
             */
            public boolean hasContext() {
                // Reflects only whether context_ is non-null in the instance being built.
                return instance.hasContext();
            }
            /**
             * <code>optional .Message.MessageContext context = 5;</code>
             */
            public MessageFactory.Message.MessageContext getContext() {
                // Returns the shared default when no context is set, never null.
                return instance.getContext();
            }
            /**
             * <code>optional .Message.MessageContext context = 5;</code>
             */
            public Builder setContext(MessageFactory.Message.MessageContext value) {
                copyOnWrite();
                // A null value throws in the message setter, leaving any earlier context in place.
                instance.setContext(value);
                return this;
            }
            /**
             * <code>optional .Message.MessageContext context = 5;</code>
             */
            public Builder setContext(
                    MessageFactory.Message.MessageContext.Builder builderForValue) {
                copyOnWrite();
                // The builder argument is built at this moment; later edits to it do not reach
                // this builder.
                instance.setContext(builderForValue);
                return this;
            }
            /**
             * <code>optional .Message.MessageContext context = 5;</code>
             */
            public Builder mergeContext(MessageFactory.Message.MessageContext value) {
                copyOnWrite();
                // Merges field by field only when a real context is already present: the existing
                // one is copied into a builder, non-empty strings of value overwrite its fields,
                // and the result is stored. For example, an existing context with ip "x" and ref
                // "y", merged with one holding only ref "z", ends with ip "x" and ref "z". With no
                // context, or the shared default, value is stored as is.
                if (instance.context_ != null &&
                        instance.context_ != MessageFactory.Message.MessageContext.getDefaultInstance()) {
                    instance.context_ =
                            MessageFactory.Message.MessageContext.newBuilder(instance.context_).mergeFrom(value).buildPartial();
                } else {
                    instance.context_ = value;
                }
                return this;
            }
            /**
             * <code>optional .Message.MessageContext context = 5;</code>
             */
            public Builder clearContext() {
                copyOnWrite();
                // Setting null rather than the default instance is what makes hasContext false and
                // stops writeTo from emitting field 5.
                instance.context_ = null;
                return this;
            }

            /**
             * <code>repeated .Message.MessagePacket packet = 6;</code>
             */
            public List<MessageFactory.Message.MessagePacket> getPacketList() {
                // Wrapped so callers cannot add or remove packets behind copyOnWrite. The wrapper
                // views the list held at this moment, so after a later write replaces the list or
                // the instance it no longer reflects this builder.
                return java.util.Collections.unmodifiableList(
                        instance.getPacketList());
            }
            /**
             * <code>repeated .Message.MessagePacket packet = 6;</code>
             */
            public MessageFactory.Message.MessagePacket getPacket(int index) {
                // Indexes into the instance's list; an out-of-range index throws.
                return instance.getPacket(index);
            }
            /**
             * <code>repeated .Message.MessagePacket packet = 6;</code>
             */
            public int getPacketCount() {
                // Counts the packets in the instance being built.
                return instance.getPacketCount();
            }
            /**
             * <code>repeated .Message.MessagePacket packet = 6;</code>
             */
            public Builder setPacket(
                    int index, MessageFactory.Message.MessagePacket value) {
                copyOnWrite();
                // The index must already exist; the message method copies a shared or frozen list
                // before replacing the element.
                instance.setPacket(index, value);
                return this;
            }
            /**
             * <code>repeated .Message.MessagePacket packet = 6;</code>
             */
            public Builder setPacket(
                    int index, MessageFactory.Message.MessagePacket.Builder builderForValue) {
                copyOnWrite();
                instance.setPacket(index, builderForValue);
                return this;
            }
            /**
             * <code>repeated .Message.MessagePacket packet = 6;</code>
             */
            public Builder addPacket(MessageFactory.Message.MessagePacket value) {
                copyOnWrite();
                // Appends after the last packet; null throws inside the message method after the
                // copy.
                instance.addPacket(value);
                return this;
            }
            /**
             * <code>repeated .Message.MessagePacket packet = 6;</code>
             */
            public Builder addPacket(
                    int index, MessageFactory.Message.MessagePacket value) {
                copyOnWrite();
                // Inserts at index, shifting later packets up by one; index may equal the count to
                // append.
                instance.addPacket(index, value);
                return this;
            }
            /**
             * <code>repeated .Message.MessagePacket packet = 6;</code>
             */
            public Builder addPacket(
                    MessageFactory.Message.MessagePacket.Builder builderForValue) {
                copyOnWrite();
                // Builds the packet builder, then appends the result.
                instance.addPacket(builderForValue);
                return this;
            }
            /**
             * <code>repeated .Message.MessagePacket packet = 6;</code>
             */
            public Builder addPacket(
                    int index, MessageFactory.Message.MessagePacket.Builder builderForValue) {
                copyOnWrite();
                instance.addPacket(index, builderForValue);
                return this;
            }
            /**
             * <code>repeated .Message.MessagePacket packet = 6;</code>
             */
            public Builder addAllPacket(
                    Iterable<? extends MessageFactory.Message.MessagePacket> values) {
                copyOnWrite();
                // The packet list is copied at most once, then every value is appended in
                // iteration order.
                instance.addAllPacket(values);
                return this;
            }
            /**
             * <code>repeated .Message.MessagePacket packet = 6;</code>
             */
            public Builder clearPacket() {
                copyOnWrite();
                // Swaps in the empty list rather than clearing elements, so packets shared with a
                // built message stay intact.
                instance.clearPacket();
                return this;
            }
            /**
             * <code>repeated .Message.MessagePacket packet = 6;</code>
             */
            public Builder removePacket(int index) {
                copyOnWrite();
                // Removes by position after the copy; an out-of-range index throws.
                instance.removePacket(index);
                return this;
            }
        }
        /**
         * Single dispatch point the library calls for each generic operation on this type. Each
         * case answers one MethodToInvoke request, and any request not listed throws
         * UnsupportedOperationException at the end.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A fresh instance with all defaults, which the library fills when parsing or
                    // copying.
                    return new MessageFactory.Message();
                }
                case IS_INITIALIZED: {
                    // Returns a non-null object, which the library reads as initialized; no field
                    // here is required, so there is nothing else to check.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes only the packet list, since strings cannot change and the context is
                    // a separate message; writes after this must copy the list through
                    // ensurePacketIsMutable.
                    packet_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    // Each call yields a separate builder seeded from DEFAULT_INSTANCE.
                    return new Builder();
                }
                case VISIT: {
                    // VISIT serves both merging and equality: the visitor receives each pair of
                    // values with a has-flag that is true for a non-empty string. Under merging, a
                    // non-empty string from other replaces this one and an empty one leaves it, so
                    // merging other {cid "x"} into this {cid "y", uid "z"} gives cid "x", uid "z".
                    Visitor visitor = (Visitor) arg0;
                    MessageFactory.Message other = (MessageFactory.Message) arg1;
                    cid_ = visitor.visitString(!cid_.isEmpty(), cid_,
                            !other.cid_.isEmpty(), other.cid_);
                    uid_ = visitor.visitString(!uid_.isEmpty(), uid_,
                            !other.uid_.isEmpty(), other.uid_);
                    sid_ = visitor.visitString(!sid_.isEmpty(), sid_,
                            !other.sid_.isEmpty(), other.sid_);
                    domain_ = visitor.visitString(!domain_.isEmpty(), domain_,
                            !other.domain_.isEmpty(), other.domain_);
                    // Under merging, a non-null context in other is merged into this one field by
                    // field, or taken as is when this has none.
                    context_ = visitor.visitMessage(context_, other.context_);
                    // Under merging, other's packets are appended after this message's packets,
                    // with no deduplication.
                    packet_ = visitor.visitList(packet_, other.packet_);
                    // Only the merge visitor carries the bit field across; an equality check must
                    // not change this message.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // Reads tag after tag until input ends or skipField reports an end-group tag.
                    // Each tag packs the field number and wire type as (number << 3) | type.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of the input, which ends the loop
                                // normally.
                                case 0:
                                    done = true;
                                    break;
                                // Unknown tags, including a known field number arriving with an
                                // unexpected wire type such as tag 8 for field 1 as a varint, are
                                // skipped and not kept, so they are lost on re-serialization.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2; invalid UTF-8 throws
                                // InvalidProtocolBufferException, and a repeated occurrence simply
                                // overwrites the earlier value.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    cid_ = s;
                                    break;
                                }
                                // Tag 18 is field 2; last occurrence wins.
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    uid_ = s;
                                    break;
                                }
                                // Tag 26 is field 3; last occurrence wins.
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    sid_ = s;
                                    break;
                                }
                                // Tag 34 is field 4; last occurrence wins.
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    domain_ = s;
                                    break;
                                }
                                case 42: {
                                    // Tag 42 is field 5. If a context is already present, from
                                    // earlier in this input or from the instance being merged
                                    // into, the newly read one is merged onto it, so later
                                    // non-empty fields win and earlier ones survive, as protobuf
                                    // requires for a singular embedded message seen more than
                                    // once.
                                    MessageFactory.Message.MessageContext.Builder subBuilder = null;
                                    if (context_ != null) {
                                        subBuilder = context_.toBuilder();
                                    }
                                    context_ = input.readMessage(MessageFactory.Message.MessageContext.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(context_);
                                        context_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                case 50: {
                                    // The list may still be the shared empty list or a frozen one,
                                    // so it is copied before the first add in this parse.
                                    if (!packet_.isModifiable()) {
                                        packet_ =
                                                com.google.protobuf.GeneratedMessageLite.mutableCopy(packet_);
                                    }
                                    // Each field 6 record becomes one new packet appended in
                                    // arrival order.
                                    packet_.add(
                                            input.readMessage(MessageFactory.Message.MessagePacket.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the parse error is
                            // wrapped in a RuntimeException with the partly filled message
                            // attached, for the caller to unwrap.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures are first turned into an
                            // InvalidProtocolBufferException carrying the same message, so they
                            // leave the same way.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached by fall-through when the stream loop above ends, since that branch
                // has no return of its own; the parsed data then stays in this instance, not in
                // the returned value.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation: the unlocked read of the volatile PARSER skips
                    // the lock once a parser exists, and the second read inside the lock stops two
                    // threads from each installing one.
                    com.google.protobuf.Parser<MessageFactory.Message> parser = PARSER;
                    if (parser == null) {
                        synchronized (MessageFactory.Message.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<MessageFactory.Message>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            // Reached for any MethodToInvoke value not handled above.
            throw new UnsupportedOperationException();
        }


        /**
         * One shared instance holding every default; it seeds builders, parsers and
         * getContext-style fallbacks, and is frozen by the static block at the end of this class.
         */
        public static final MessageFactory.Message DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new MessageFactory.Message();
        }
        public static MessageFactory.Message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Written only under the class lock in GET_PARSER; volatile makes a fully built parser
         * visible to threads that read it without the lock.
         */
        public static volatile com.google.protobuf.Parser<MessageFactory.Message> PARSER;

        /**
         * Goes through getParserForType, which reaches the GET_PARSER branch and so creates the
         * parser on first use.
         */
        public static com.google.protobuf.Parser<MessageFactory.Message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        /**
         * Read-only view of the context, shared by MessageContext and its Builder; each of the
         * five strings has a String and a UTF-8 ByteString accessor and no presence test.
         */
        public interface MessageContextOrBuilder extends
                MessageLiteOrBuilder {

            /**
             * <code>string ln = 1;</code>
             */
            String getLn();
            /**
             * <code>string ln = 1;</code>
             */
            ByteString
            getLnBytes();

            /**
             * <code>string lv = 2;</code>
             */
            String getLv();
            /**
             * <code>string lv = 2;</code>
             */
            ByteString
            getLvBytes();

            /**
             * <code>string ip = 3;</code>
             */
            String getIp();
            /**
             * <code>string ip = 3;</code>
             */
            ByteString
            getIpBytes();

            /**
             * <code>string ref = 4;</code>
             */
            String getRef();
            /**
             * <code>string ref = 4;</code>
             */
            ByteString
            getRefBytes();

            /**
             * <code>string ua = 5;</code>
             */
            String getUa();
            /**
             * <code>string ua = 5;</code>
             */
            ByteString
            getUaBytes();
        }
        /**
         * Protobuf type {@code Message.MessageContext}
         */
        public  static final class MessageContext extends
                com.google.protobuf.GeneratedMessageLite<
                        MessageContext, MessageContext.Builder> implements
                MessageContextOrBuilder {
            /**
             * All five strings start empty; with no repeated or map fields, nothing else needs a
             * default.
             */
            public MessageContext() {
                language_ = "";
                locale_ = "";
                ip_ = "";
                referrer_ = "";
                userAgent_ = "";
            }

            /**
             * Tag for field 1 is 10; the Java field behind getLn is language_, so the two names
             * differ.
             */
            public static final int LN_FIELD_NUMBER = 1;
            /**
             * Never null, by the same rule as the outer message's strings.
             */
            public String language_;
            /**
             * <code>string ln = 1;</code>
             */
            public String getLn() {
                return language_;
            }
            /**
             * <code>string ln = 1;</code>
             */
            public ByteString
            getLnBytes() {
                // Encodes afresh on every call.
                return ByteString.copyFromUtf8(language_);
            }
            /**
             * <code>string ln = 1;</code>
             */
            private void setLn(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                language_ = value;
            }
            /**
             * <code>string ln = 1;</code>
             */
            public final void clearLn() {
                // Resets to the empty string, so field 1 is skipped on the next write.
                language_ = getDefaultInstance().getLn();
            }
            /**
             * <code>string ln = 1;</code>
             */
            public final void setLnBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Invalid UTF-8 throws before the assignment.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                language_ = value.toStringUtf8();
            }

            /**
             * Tag for field 2 is 18; the Java field behind getLv is locale_.
             */
            public static final int LV_FIELD_NUMBER = 2;
            public String locale_;
            /**
             * <code>string lv = 2;</code>
             */
            public String getLv() {
                return locale_;
            }
            /**
             * <code>string lv = 2;</code>
             */
            public ByteString
            getLvBytes() {
                return ByteString.copyFromUtf8(locale_);
            }
            /**
             * <code>string lv = 2;</code>
             */
            private void setLv(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                locale_ = value;
            }
            /**
             * <code>string lv = 2;</code>
             */
            public final void clearLv() {
                locale_ = getDefaultInstance().getLv();
            }
            /**
             * <code>string lv = 2;</code>
             */
            public final void setLvBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                locale_ = value.toStringUtf8();
            }

            /**
             * Tag for field 3 is 26.
             */
            public static final int IP_FIELD_NUMBER = 3;
            public String ip_;
            /**
             * <code>string ip = 3;</code>
             */
            public String getIp() {
                return ip_;
            }
            /**
             * <code>string ip = 3;</code>
             */
            public ByteString
            getIpBytes() {
                return ByteString.copyFromUtf8(ip_);
            }
            /**
             * <code>string ip = 3;</code>
             */
            private void setIp(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ip_ = value;
            }
            /**
             * <code>string ip = 3;</code>
             */
            public final void clearIp() {
                ip_ = getDefaultInstance().getIp();
            }
            /**
             * <code>string ip = 3;</code>
             */
            public final void setIpBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                ip_ = value.toStringUtf8();
            }

            /**
             * Tag for field 4 is 34; the Java field behind getRef is referrer_.
             */
            public static final int REF_FIELD_NUMBER = 4;
            public String referrer_;
            /**
             * <code>string ref = 4;</code>
             */
            public String getRef() {
                return referrer_;
            }
            /**
             * <code>string ref = 4;</code>
             */
            public ByteString
            getRefBytes() {
                return ByteString.copyFromUtf8(referrer_);
            }
            /**
             * <code>string ref = 4;</code>
             */
            private void setRef(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                referrer_ = value;
            }
            /**
             * <code>string ref = 4;</code>
             */
            public final void clearRef() {
                referrer_ = getDefaultInstance().getRef();
            }
            /**
             * <code>string ref = 4;</code>
             */
            public final void setRefBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                referrer_ = value.toStringUtf8();
            }

            /**
             * Tag for field 5 is 42; the Java field behind getUa is userAgent_.
             */
            public static final int UA_FIELD_NUMBER = 5;
            public String userAgent_;
            /**
             * <code>string ua = 5;</code>
             */
            public String getUa() {
                return userAgent_;
            }
            /**
             * <code>string ua = 5;</code>
             */
            public ByteString
            getUaBytes() {
                return ByteString.copyFromUtf8(userAgent_);
            }
            /**
             * <code>string ua = 5;</code>
             */
            private void setUa(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                userAgent_ = value;
            }
            /**
             * <code>string ua = 5;</code>
             */
            public final void clearUa() {
                userAgent_ = getDefaultInstance().getUa();
            }
            /**
             * <code>string ua = 5;</code>
             */
            public final void setUaBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                userAgent_ = value.toStringUtf8();
            }

            /**
             * Writes the five strings in field order, skipping empty ones; a context with only ip
             * "x" set writes 3 bytes: tag 26, length 1, and one data byte.
             */
            public void writeTo(com.google.protobuf.CodedOutputStream output)
                    throws IOException {
                if (!language_.isEmpty()) {
                    output.writeString(1, getLn());
                }
                if (!locale_.isEmpty()) {
                    output.writeString(2, getLv());
                }
                if (!ip_.isEmpty()) {
                    output.writeString(3, getIp());
                }
                if (!referrer_.isEmpty()) {
                    output.writeString(4, getRef());
                }
                if (!userAgent_.isEmpty()) {
                    output.writeString(5, getUa());
                }
            }

            /**
             * Memoized the same way as the outer message; five empty strings give 0, so an empty
             * nested context costs the outer message only its 2-byte tag and length.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                if (!language_.isEmpty()) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeStringSize(1, getLn());
                }
                if (!locale_.isEmpty()) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeStringSize(2, getLv());
                }
                if (!ip_.isEmpty()) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeStringSize(3, getIp());
                }
                if (!referrer_.isEmpty()) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeStringSize(4, getRef());
                }
                if (!userAgent_.isEmpty()) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeStringSize(5, getUa());
                }
                memoizedSerializedSize = size;
                return size;
            }


            /**
             * All overloads delegate to the inherited helpers with DEFAULT_INSTANCE, which fill a
             * new instance through MERGE_FROM_STREAM.
             */
            public static MessageFactory.Message.MessageContext parseFrom(
                    ByteString data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }
            public static MessageFactory.Message.MessageContext parseFrom(
                    ByteString data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static MessageFactory.Message.MessageContext parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }
            public static MessageFactory.Message.MessageContext parseFrom(
                    byte[] data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static MessageFactory.Message.MessageContext parseFrom(InputStream input)
                    throws IOException {
                return parseFrom(DEFAULT_INSTANCE, input);
            }
            public static MessageFactory.Message.MessageContext parseFrom(
                    InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }
            /**
             * Expects a varint length prefix before the message bytes.
             */
            public static MessageFactory.Message.MessageContext parseDelimitedFrom(InputStream input)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }
            public static MessageFactory.Message.MessageContext parseDelimitedFrom(
                    InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static MessageFactory.Message.MessageContext parseFrom(
                    CodedInputStream input)
                    throws IOException {
                return parseFrom(DEFAULT_INSTANCE, input);
            }
            public static MessageFactory.Message.MessageContext parseFrom(
                    CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * A new builder starts with all five strings empty.
             */
            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }
            /**
             * Copies every non-empty field of prototype into a fresh builder, leaving prototype
             * unchanged.
             */
            public static Builder newBuilder(MessageFactory.Message.MessageContext prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            /**
             * Protobuf type {@code Message.MessageContext}
             */
            public static final class Builder extends
                    com.google.protobuf.GeneratedMessageLite.Builder<
                            MessageFactory.Message.MessageContext, Builder> implements
                    MessageContextOrBuilder {
                // Construct using MessageFactory.Message.MessageContext.newBuilder()
                public Builder() {
                    // Hands the default instance to the library builder, which creates the mutable
                    // instance this builder edits.
                    super(DEFAULT_INSTANCE);
                }


                /**
                 * <code>string ln = 1;</code>
                 */
                public String getLn() {
                    return instance.getLn();
                }
                /**
                 * <code>string ln = 1;</code>
                 */
                public ByteString
                getLnBytes() {
                    return instance.getLnBytes();
                }
                /**
                 * <code>string ln = 1;</code>
                 */
                public Builder setLn(
                        String value) {
                    // copyOnWrite, then the null-checked setter: the same order every mutator in
                    // this builder uses, so a built context is never changed.
                    copyOnWrite();
                    instance.setLn(value);
                    return this;
                }
                /**
                 * <code>string ln = 1;</code>
                 */
                public Builder clearLn() {
                    copyOnWrite();
                    instance.clearLn();
                    return this;
                }
                /**
                 * <code>string ln = 1;</code>
                 */
                public Builder setLnBytes(
                        ByteString value) {
                    copyOnWrite();
                    // UTF-8 is checked after the copy; invalid bytes throw and leave the old
                    // value.
                    instance.setLnBytes(value);
                    return this;
                }

                /**
                 * <code>string lv = 2;</code>
                 */
                public String getLv() {
                    return instance.getLv();
                }
                /**
                 * <code>string lv = 2;</code>
                 */
                public ByteString
                getLvBytes() {
                    return instance.getLvBytes();
                }
                /**
                 * <code>string lv = 2;</code>
                 */
                public Builder setLv(
                        String value) {
                    copyOnWrite();
                    instance.setLv(value);
                    return this;
                }
                /**
                 * <code>string lv = 2;</code>
                 */
                public Builder clearLv() {
                    copyOnWrite();
                    instance.clearLv();
                    return this;
                }
                /**
                 * <code>string lv = 2;</code>
                 */
                public Builder setLvBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setLvBytes(value);
                    return this;
                }

                /**
                 * <code>string ip = 3;</code>
                 */
                public String getIp() {
                    return instance.getIp();
                }
                /**
                 * <code>string ip = 3;</code>
                 */
                public ByteString
                getIpBytes() {
                    return instance.getIpBytes();
                }
                /**
                 * <code>string ip = 3;</code>
                 */
                public Builder setIp(
                        String value) {
                    copyOnWrite();
                    instance.setIp(value);
                    return this;
                }
                /**
                 * <code>string ip = 3;</code>
                 */
                public Builder clearIp() {
                    copyOnWrite();
                    instance.clearIp();
                    return this;
                }
                /**
                 * <code>string ip = 3;</code>
                 */
                public Builder setIpBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setIpBytes(value);
                    return this;
                }

                /**
                 * <code>string ref = 4;</code>
                 */
                public String getRef() {
                    return instance.getRef();
                }
                /**
                 * <code>string ref = 4;</code>
                 */
                public ByteString
                getRefBytes() {
                    return instance.getRefBytes();
                }
                /**
                 * <code>string ref = 4;</code>
                 */
                public Builder setRef(
                        String value) {
                    copyOnWrite();
                    instance.setRef(value);
                    return this;
                }
                /**
                 * <code>string ref = 4;</code>
                 */
                public Builder clearRef() {
                    copyOnWrite();
                    instance.clearRef();
                    return this;
                }
                /**
                 * <code>string ref = 4;</code>
                 */
                public Builder setRefBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setRefBytes(value);
                    return this;
                }

                /**
                 * <code>string ua = 5;</code>
                 */
                public String getUa() {
                    return instance.getUa();
                }
                /**
                 * <code>string ua = 5;</code>
                 */
                public ByteString
                getUaBytes() {
                    return instance.getUaBytes();
                }
                /**
                 * <code>string ua = 5;</code>
                 */
                public Builder setUa(
                        String value) {
                    copyOnWrite();
                    instance.setUa(value);
                    return this;
                }
                /**
                 * <code>string ua = 5;</code>
                 */
                public Builder clearUa() {
                    copyOnWrite();
                    instance.clearUa();
                    return this;
                }
                /**
                 * <code>string ua = 5;</code>
                 */
                public Builder setUaBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setUaBytes(value);
                    return this;
                }
            }
            /**
             * Dispatch point for generic operations on the context type; requests not listed throw
             * UnsupportedOperationException.
             */
            @SuppressWarnings("unchecked")
            @Override
            public final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new MessageFactory.Message.MessageContext();
                    }
                    case IS_INITIALIZED: {
                        // Non-null means initialized; the context has no required fields.
                        return DEFAULT_INSTANCE;
                    }
                    case MAKE_IMMUTABLE: {
                        // Nothing to freeze: every field is an immutable string.
                        return null;
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        MessageFactory.Message.MessageContext other = (MessageFactory.Message.MessageContext) arg1;
                        // Under merging, each non-empty string from other replaces this one; empty
                        // strings in other leave this one as is.
                        language_ = visitor.visitString(!language_.isEmpty(), language_,
                                !other.language_.isEmpty(), other.language_);
                        locale_ = visitor.visitString(!locale_.isEmpty(), locale_,
                                !other.locale_.isEmpty(), other.locale_);
                        ip_ = visitor.visitString(!ip_.isEmpty(), ip_,
                                !other.ip_.isEmpty(), other.ip_);
                        referrer_ = visitor.visitString(!referrer_.isEmpty(), referrer_,
                                !other.referrer_.isEmpty(), other.referrer_);
                        userAgent_ = visitor.visitString(!userAgent_.isEmpty(), userAgent_,
                                !other.userAgent_.isEmpty(), other.userAgent_);
                        // The context has no bit field, so the merge-only step is empty.
                        if (visitor == MergeFromVisitor
                                .INSTANCE) {
                        }
                        return this;
                    }
                    case MERGE_FROM_STREAM: {
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry =
                                (ExtensionRegistryLite) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                // Same loop as the outer parser: tag 0 ends it, and unknown tags
                                // are skipped and not kept.
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                    case 10: {
                                        // Tag 10 is field 1; the text must be valid UTF-8.
                                        String s = input.readStringRequireUtf8();

                                        language_ = s;
                                        break;
                                    }
                                    case 18: {
                                        String s = input.readStringRequireUtf8();

                                        locale_ = s;
                                        break;
                                    }
                                    case 26: {
                                        String s = input.readStringRequireUtf8();

                                        ip_ = s;
                                        break;
                                    }
                                    case 34: {
                                        String s = input.readStringRequireUtf8();

                                        referrer_ = s;
                                        break;
                                    }
                                    case 42: {
                                        // Here tag 42 is field 5 as a string, whereas in the outer
                                        // message the same tag carries the embedded context.
                                        String s = input.readStringRequireUtf8();

                                        userAgent_ = s;
                                        break;
                                    }
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // Wrapped unchecked with the partial context attached, because
                                // dynamicMethod declares no checked exceptions.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException(
                                        new InvalidProtocolBufferException(
                                                e.getMessage()).setUnfinishedMessage(this));
                            } finally {
                            }
                        }
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        // Same double-checked creation as the outer parser, locked on this class.
                        com.google.protobuf.Parser<MessageFactory.Message.MessageContext> parser = PARSER;
                        if (parser == null) {
                            synchronized (MessageFactory.Message.MessageContext.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<MessageFactory.Message.MessageContext>(
                                                    DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                }
                throw new UnsupportedOperationException();
            }


            /**
             * Created and frozen in the static block below before any code can reach it through
             * getDefaultInstance.
             */
            public static final MessageFactory.Message.MessageContext DEFAULT_INSTANCE;
            static {
                DEFAULT_INSTANCE = new MessageFactory.Message.MessageContext();
                // Runs the MAKE_IMMUTABLE path on the shared default right after creation.
                DEFAULT_INSTANCE.makeImmutable();
            }
            public static MessageFactory.Message.MessageContext getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Volatile so a parser installed under the lock is seen fully built by later unlocked
             * reads.
             */
            public static volatile com.google.protobuf.Parser<MessageFactory.Message.MessageContext> PARSER;

            /**
             * Creates the parser on first use through the GET_PARSER branch.
             */
            public static com.google.protobuf.Parser<MessageFactory.Message.MessageContext> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * Read-only view of a packet, shared by MessagePacket and its Builder; besides a string, a
         * long, two ints and raw bytes, it exposes the payload map through count, lookup and
         * unmodifiable-map accessors, whose implementations here all reject null keys.
         */
        public interface MessagePacketOrBuilder extends
                MessageLiteOrBuilder {

            /**
             * <code>string vid = 1;</code>
             */
            String getVid();
            /**
             * <code>string vid = 1;</code>
             */
            ByteString
            getVidBytes();

            /**
             * <code>int64 ts = 2;</code>
             */
            long getTs();

            /**
             * <code>int32 status = 3;</code>
             */
            int getStatus();

            /**
             * <code>int32 size = 4;</code>
             */
            int getSize();

            /**
             * <code>bytes data = 5;</code>
             */
            ByteString getData();

            /**
             * <code>map&lt;string, bytes&gt; payload = 6;</code>
             */
            int getPayloadCount();
            /**
             * <code>map&lt;string, bytes&gt; payload = 6;</code>
             */
            boolean containsPayload(
                    String key);
            /**
             * Use {@link #getPayloadMap()} instead.
             */
            @Deprecated
            Map<String, ByteString>
            getPayload();
            /**
             * <code>map&lt;string, bytes&gt; payload = 6;</code>
             */
            Map<String, ByteString>
            getPayloadMap();
            /**
             * <code>map&lt;string, bytes&gt; payload = 6;</code>
             */

            /* nullable */
            ByteString getPayloadOrDefault(
                    String key,
                    /* nullable */
                    ByteString defaultValue);
            /**
             * <code>map&lt;string, bytes&gt; payload = 6;</code>
             */

            ByteString getPayloadOrThrow(
                    String key);
        }
        /**
         * Protobuf type {@code Message.MessagePacket}
         */
        public  static final class MessagePacket extends
                com.google.protobuf.GeneratedMessageLite<
                        MessagePacket, MessagePacket.Builder> implements
                MessagePacketOrBuilder {
            /**
             * payload_ starts as the shared empty map field, which is not mutable, so the first
             * write copies it; ts_, status_ and size_ keep Java's zero defaults.
             */
            public MessagePacket() {
                payload_ = MapFieldLite.emptyMapField();
                vid_ = "";
                data_ = ByteString.EMPTY;
            }

            /**
             * Merged by OR in VISIT but not read or set by any other code shown here.
             */
            public int bitField0_;

            /**
             * Field 1 is a string, tag 10.
             */
            public static final int VID_FIELD_NUMBER = 1;
            public String vid_;
            /**
             * <code>string vid = 1;</code>
             */
            public String getVid() {
                return vid_;
            }
            /**
             * <code>string vid = 1;</code>
             */
            public ByteString
            getVidBytes() {
                return ByteString.copyFromUtf8(vid_);
            }
            /**
             * <code>string vid = 1;</code>
             */
            private void setVid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                vid_ = value;
            }
            /**
             * <code>string vid = 1;</code>
             */
            public final void clearVid() {
                vid_ = getDefaultInstance().getVid();
            }
            /**
             * <code>string vid = 1;</code>
             */
            public final void setVidBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                AbstractMessageLite.checkByteStringIsUtf8(value);
                // Stores the decoded text after checking the bytes are valid UTF-8.
                vid_ = value.toStringUtf8();
            }

            /**
             * Field 2 is a varint, tag (2 << 3) | 0 = 16.
             */
            public static final int TS_FIELD_NUMBER = 2;
            /**
             * Zero means unset: writeTo skips it, so an explicit 0 and an absent value look the
             * same on the wire.
             */
            public long ts_;
            /**
             * <code>int64 ts = 2;</code>
             */
            public long getTs() {
                return ts_;
            }

            /**
             * Field 3 is a varint, tag 24.
             */
            public static final int STATUS_FIELD_NUMBER = 3;
            /**
             * Written as int32, where a negative value takes 10 bytes on the wire because it is
             * sign-extended to 64 bits, while 1 takes a single byte.
             */
            public int status_;
            /**
             * <code>int32 status = 3;</code>
             */
            public int getStatus() {
                return status_;
            }

            /**
             * Field 4 is a varint, tag 32.
             */
            public static final int SIZE_FIELD_NUMBER = 4;
            /**
             * Holds whatever value was set or parsed; it has no link to getSerializedSize.
             */
            public int size_;
            /**
             * <code>int32 size = 4;</code>
             */
            public int getSize() {
                return size_;
            }

            /**
             * Field 5 is bytes, tag (5 << 3) | 2 = 42.
             */
            public static final int DATA_FIELD_NUMBER = 5;
            /**
             * Never null; defaults to the shared ByteString.EMPTY and setData refuses null.
             */
            public ByteString data_;
            /**
             * <code>bytes data = 5;</code>
             */
            public ByteString getData() {
                // Returns the stored ByteString itself, which is immutable, so no copy is needed.
                return data_;
            }
            /**
             * <code>bytes data = 5;</code>
             */
            private void setData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                data_ = value;
            }
            /**
             * <code>bytes data = 5;</code>
             */
            public final void clearData() {
                // Restores ByteString.EMPTY, so field 5 is skipped on the next write.
                data_ = getDefaultInstance().getData();
            }

            /**
             * Field 6 is a map; each entry is written as its own record with tag 50.
             */
            public static final int PAYLOAD_FIELD_NUMBER = 6;
            /**
             * Holds the entry prototype for the payload map, created once when this holder class
             * is first used.
             */
            public static final class PayloadEntryDefaults {
                /**
                 * Each map entry is encoded as a small nested message with the key as string field
                 * 1 and the value as bytes field 2; the defaults "" and EMPTY are what a key or
                 * value missing from an entry decodes to.
                 */
                public static final MapEntryLite<
                        String, ByteString> payloadEntry =
                        MapEntryLite.
                                newDefaultInstance(
                                        WireFormat.FieldType.STRING,
                                        "",
                                        WireFormat.FieldType.BYTES,
                                        ByteString.EMPTY);
            }
            /**
             * Starts as the shared empty map field; mutablePayload or the parser swaps in a
             * modifiable copy before the first put, and MAKE_IMMUTABLE freezes it.
             */
            public MapFieldLite<
                    String, ByteString> payload_;
            private MapFieldLite<String, ByteString>
            internalGetPayload() {
                // Raw access for the read paths in this class; no copy is made.
                return payload_;
            }

            /**
             * <code>map&lt;string, bytes&gt; payload = 6;</code>
             */
            public int getPayloadCount() {
                // Number of distinct keys; a key set twice counts once.
                return internalGetPayload().size();
            }
            /**
             * <code>map&lt;string, bytes&gt; payload = 6;</code>
             */

            public boolean containsPayload(
                    String key) {
                // Null keys are rejected before the lookup, since the map never stores them.
                if (key == null) { throw new NullPointerException(); }

                return internalGetPayload().containsKey(key);
            }
            /**
             * Use {@link #getPayloadMap()} instead.
             */
            @Deprecated
            public Map<String, ByteString> getPayload() {
                // Same unmodifiable view as getPayloadMap.
                return getPayloadMap();
            }
            /**
             * <code>map&lt;string, bytes&gt; payload = 6;</code>
             */

            public Map<String, ByteString> getPayloadMap() {
                // Wrapped so callers cannot change the map except through the Builder; the wrapper
                // reads through to the map field held at this moment.
                return java.util.Collections.unmodifiableMap(
                        internalGetPayload());
            }
            /**
             * <code>map&lt;string, bytes&gt; payload = 6;</code>
             */

            public ByteString getPayloadOrDefault(
                    String key,
                    ByteString defaultValue) {
                if (key == null) { throw new NullPointerException(); }

                MapFieldLite<String, ByteString> map =
                        internalGetPayload();
                // containsKey is checked first so a stored value comes back as is, while
                // defaultValue, which may be null, comes back only for a missing key; for {"a":
                // EMPTY}, key "a" yields EMPTY and key "b" yields defaultValue.
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }
            /**
             * <code>map&lt;string, bytes&gt; payload = 6;</code>
             */

            public ByteString getPayloadOrThrow(
                    String key) {
                if (key == null) { throw new NullPointerException(); }

                MapFieldLite<String, ByteString> map =
                        internalGetPayload();
                // A missing key throws IllegalArgumentException rather than returning null.
                if (!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                }
                return map.get(key);
            }
            private Map<String, ByteString>
            getMutablePayloadMap() {
                // Indirection used only by the Builder's map mutators.
                return mutablePayload();
            }
            private Map<String, ByteString>
            mutablePayload() {
                // Copies the map field on the first write after construction, parsing or freezing,
                // so the shared empty map and frozen maps are never modified; later calls reuse
                // the copy.
                if (!payload_.isMutable()) {
                    payload_ = payload_.mutableCopy();
                }
                return payload_;
            }

            /**
             * Writes scalars only when they differ from zero or empty, then one field 6 record per
             * map entry in the map's iteration order; every entry is written even when its value
             * is empty, unlike the data field.
             */
            public void writeTo(com.google.protobuf.CodedOutputStream output)
                    throws IOException {
                if (!vid_.isEmpty()) {
                    output.writeString(1, getVid());
                }
                if (ts_ != 0L) {
                    // ts_ goes out as a signed varint; for example 300 takes two bytes after the
                    // one-byte tag.
                    output.writeInt64(2, ts_);
                }
                if (status_ != 0) {
                    output.writeInt32(3, status_);
                }
                if (size_ != 0) {
                    output.writeInt32(4, size_);
                }
                if (!data_.isEmpty()) {
                    output.writeBytes(5, data_);
                }
                for (Map.Entry<String, ByteString> entry
                        : internalGetPayload().entrySet()) {
                    PayloadEntryDefaults.payloadEntry.serializeTo(output,
                            6,
                            entry.getKey(),
                            entry.getValue());
                }
            }

            /**
             * Must add up to exactly what writeTo emits. Example: vid "a" gives 1 + 1 + 1 = 3,
             * status 1 gives 1 + 1 = 2, and 4 bytes of data give 1 + 1 + 4 = 6, for 11 in total;
             * the result is cached like the other types.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                if (!vid_.isEmpty()) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeStringSize(1, getVid());
                }
                if (ts_ != 0L) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeInt64Size(2, ts_);
                }
                if (status_ != 0) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeInt32Size(3, status_);
                }
                if (size_ != 0) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeInt32Size(4, size_);
                }
                if (!data_.isEmpty()) {
                    size += com.google.protobuf.CodedOutputStream
                            .computeBytesSize(5, data_);
                }
                for (Map.Entry<String, ByteString> entry
                        : internalGetPayload().entrySet()) {
                    // Each entry counts its tag, its length prefix and the encoded key and value.
                    size += PayloadEntryDefaults.payloadEntry
                            .computeMessageSize(6, entry.getKey(), entry.getValue());
                }
                memoizedSerializedSize = size;
                return size;
            }


            /**
             * All overloads delegate to the inherited helpers with DEFAULT_INSTANCE, filling a new
             * packet through MERGE_FROM_STREAM.
             */
            public static MessageFactory.Message.MessagePacket parseFrom(
                    ByteString data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }
            public static MessageFactory.Message.MessagePacket parseFrom(
                    ByteString data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static MessageFactory.Message.MessagePacket parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }
            public static MessageFactory.Message.MessagePacket parseFrom(
                    byte[] data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static MessageFactory.Message.MessagePacket parseFrom(InputStream input)
                    throws IOException {
                return parseFrom(DEFAULT_INSTANCE, input);
            }
            public static MessageFactory.Message.MessagePacket parseFrom(
                    InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static MessageFactory.Message.MessagePacket parseDelimitedFrom(InputStream input)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }
            public static MessageFactory.Message.MessagePacket parseDelimitedFrom(
                    InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static MessageFactory.Message.MessagePacket parseFrom(
                    CodedInputStream input)
                    throws IOException {
                return parseFrom(DEFAULT_INSTANCE, input);
            }
            public static MessageFactory.Message.MessagePacket parseFrom(
                    CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * A new builder holds zero scalars, empty vid and data, and an empty map.
             */
            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }
            /**
             * Copies prototype's non-default fields and map entries into a fresh builder.
             */
            public static Builder newBuilder(MessageFactory.Message.MessagePacket prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            /**
             * Protobuf type {@code Message.MessagePacket}
             */
            public static final class Builder extends
                    com.google.protobuf.GeneratedMessageLite.Builder<
                            MessageFactory.Message.MessagePacket, Builder> implements
                    MessagePacketOrBuilder {
                // Construct using MessageFactory.Message.MessagePacket.newBuilder()
                public Builder() {
                    // Hands the default instance to the library builder, which creates the mutable
                    // packet this builder edits.
                    super(DEFAULT_INSTANCE);
                }


                /**
                 * <code>string vid = 1;</code>
                 */
                public String getVid() {
                    return instance.getVid();
                }
                /**
                 * <code>string vid = 1;</code>
                 */
                public ByteString
                getVidBytes() {
                    return instance.getVidBytes();
                }
                /**
                 * <code>string vid = 1;</code>
                 */
                public Builder setVid(
                        String value) {
                    copyOnWrite();
                    // Copy first, then the null-checked setter, so a built packet keeps its vid.
                    instance.setVid(value);
                    return this;
                }
                /**
                 * <code>string vid = 1;</code>
                 */
                public Builder clearVid() {
                    copyOnWrite();
                    instance.clearVid();
                    return this;
                }
                /**
                 * <code>string vid = 1;</code>
                 */
                public Builder setVidBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setVidBytes(value);
                    return this;
                }

                /**
                 * <code>int64 ts = 2;</code>
                 */
                public long getTs() {
                    return instance.getTs();
                }
                /**
                 * <code>int64 ts = 2;</code>
                 */
                public Builder setTs(long value) {
                    copyOnWrite();
                    // Written straight into the instance field after copyOnWrite; a primitive
                    // needs no null check.
                    instance.ts_ = value;
                    return this;
                }
                /**
                 * <code>int64 ts = 2;</code>
                 */
                public Builder clearTs() {
                    copyOnWrite();
                    // Resetting to 0 makes the field unset again, so it drops out of writeTo.
                    instance.ts_ = 0L;
                    return this;
                }

                /**
                 * <code>int32 status = 3;</code>
                 */
                public int getStatus() {
                    return instance.getStatus();
                }
                /**
                 * <code>int32 status = 3;</code>
                 */
                public Builder setStatus(int value) {
                    copyOnWrite();
                    // Any int is accepted, including negatives, which cost 10 bytes on the wire.
                    instance.status_ = value;
                    return this;
                }
                /**
                 * <code>int32 status = 3;</code>
                 */
                public Builder clearStatus() {
                    copyOnWrite();
                    instance.status_ = 0;
                    return this;
                }

                /**
                 * <code>int32 size = 4;</code>
                 */
                public int getSize() {
                    return instance.getSize();
                }
                /**
                 * <code>int32 size = 4;</code>
                 */
                public Builder setSize(int value) {
                    copyOnWrite();
                    // Stored as given; nothing ties it to the length of data.
                    instance.size_ = value;
                    return this;
                }
                /**
                 * <code>int32 size = 4;</code>
                 */
                public Builder clearSize() {
                    copyOnWrite();
                    instance.size_ = 0;
                    return this;
                }

                /**
                 * <code>bytes data = 5;</code>
                 */
                public ByteString getData() {
                    return instance.getData();
                }
                /**
                 * <code>bytes data = 5;</code>
                 */
                public Builder setData(ByteString value) {
                    copyOnWrite();
                    // A null value throws in the message setter after the copy, leaving the old
                    // data in place.
                    instance.setData(value);
                    return this;
                }
                /**
                 * <code>bytes data = 5;</code>
                 */
                public Builder clearData() {
                    copyOnWrite();
                    instance.clearData();
                    return this;
                }

                /**
                 * <code>map&lt;string, bytes&gt; payload = 6;</code>
                 */
                public int getPayloadCount() {
                    // Counts through the instance's unmodifiable view; reading triggers no copy.
                    return instance.getPayloadMap().size();
                }
                /**
                 * <code>map&lt;string, bytes&gt; payload = 6;</code>
                 */

                public boolean containsPayload(
                        String key) {
                    if (key == null) { throw new NullPointerException(); }
                    // The null check matches the message-level containsPayload.
                    return instance.getPayloadMap().containsKey(key);
                }
                /**
                 * Use {@link #getPayloadMap()} instead.
                 */
                @Deprecated
                public Map<String, ByteString> getPayload() {
                    return getPayloadMap();
                }
                /**
                 * <code>map&lt;string, bytes&gt; payload = 6;</code>
                 */
                public Map<String, ByteString> getPayloadMap() {
                    // The instance already wraps its map unmodifiable, so this adds a second
                    // read-only wrapper around the same data.
                    return java.util.Collections.unmodifiableMap(
                            instance.getPayloadMap());
                }
                /**
                 * <code>map&lt;string, bytes&gt; payload = 6;</code>
                 */

                public ByteString getPayloadOrDefault(
                        String key,
                        ByteString defaultValue) {
                    if (key == null) { throw new NullPointerException(); }
                    Map<String, ByteString> map = instance.getPayloadMap();
                    // Same lookup rule as the message: defaultValue only when the key is missing.
                    return map.containsKey(key) ? map.get(key) : defaultValue;
                }
                /**
                 * <code>map&lt;string, bytes&gt; payload = 6;</code>
                 */

                public ByteString getPayloadOrThrow(
                        String key) {
                    if (key == null) { throw new NullPointerException(); }
                    Map<String, ByteString> map = instance.getPayloadMap();
                    // Missing keys throw IllegalArgumentException, as in the message.
                    if (!map.containsKey(key)) {
                        throw new IllegalArgumentException();
                    }
                    return map.get(key);
                }
                /**
                 * <code>map&lt;string, bytes&gt; payload = 6;</code>
                 */
                public Builder clearPayload() {
                    // Clears a private copy: copyOnWrite detaches from any built packet, and
                    // getMutablePayloadMap copies a shared or frozen map first.
                    copyOnWrite();
                    instance.getMutablePayloadMap().clear();
                    return this;
                }
                /**
                 * <code>map&lt;string, bytes&gt; payload = 6;</code>
                 */

                public Builder removePayload(
                        String key) {
                    // The null check comes before copyOnWrite, so a bad key throws without
                    // copying; removing an absent key changes nothing.
                    if (key == null) { throw new NullPointerException(); }
                    copyOnWrite();
                    instance.getMutablePayloadMap().remove(key);
                    return this;
                }
                /**
                 * <code>map&lt;string, bytes&gt; payload = 6;</code>
                 */
                public Builder putPayload(
                        String key,
                        ByteString value) {
                    // Both checks come before copyOnWrite, so a null key or value throws and
                    // leaves the builder untouched; putting an existing key replaces its value.
                    if (key == null) { throw new NullPointerException(); }
                    if (value == null) { throw new NullPointerException(); }
                    copyOnWrite();
                    instance.getMutablePayloadMap().put(key, value);
                    return this;
                }
                /**
                 * <code>map&lt;string, bytes&gt; payload = 6;</code>
                 */

                public Builder putAllPayload(
                        Map<String, ByteString> values) {
                    // Copies every entry of values into the map, replacing the value of any key
                    // already present.
                    copyOnWrite();
                    instance.getMutablePayloadMap().putAll(values);
                    return this;
                }
            }
            /**
             * Dispatch point for generic operations on the packet type; requests not listed throw
             * UnsupportedOperationException.
             */
            @SuppressWarnings("unchecked")
            @Override
            public final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new MessageFactory.Message.MessagePacket();
                    }
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    case MAKE_IMMUTABLE: {
                        // Freezes the payload map so later writes must copy it through
                        // mutablePayload.
                        payload_.makeImmutable();
                        return null;
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        MessageFactory.Message.MessagePacket other = (MessageFactory.Message.MessagePacket) arg1;
                        // Scalars count as set when non-zero, so under merging a 0 in other never
                        // overwrites a value here; merging status 0 onto status 7 keeps 7.
                        vid_ = visitor.visitString(!vid_.isEmpty(), vid_,
                                !other.vid_.isEmpty(), other.vid_);
                        ts_ = visitor.visitLong(ts_ != 0L, ts_,
                                other.ts_ != 0L, other.ts_);
                        status_ = visitor.visitInt(status_ != 0, status_,
                                other.status_ != 0, other.status_);
                        size_ = visitor.visitInt(size_ != 0, size_,
                                other.size_ != 0, other.size_);
                        // Presence for data_ is tested by reference against the shared EMPTY
                        // instance, not by length.
                        data_ = visitor.visitByteString(
                                data_ != ByteString.EMPTY, data_,
                                other.data_ != ByteString.EMPTY, other.data_);
                        // Under merging, other's entries are added to this map, and other's value
                        // wins for any key both contain.
                        payload_= visitor.visitMap(
                                payload_, other.internalGetPayload());
                        if (visitor == MergeFromVisitor
                                .INSTANCE) {
                            // Only the merge visitor carries the bit field across.
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                    case MERGE_FROM_STREAM: {
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry =
                                (ExtensionRegistryLite) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                // Same loop shape as the other parsers: tag 0 ends it, and unknown
                                // tags are skipped and not kept.
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                    case 10: {
                                        String s = input.readStringRequireUtf8();

                                        vid_ = s;
                                        break;
                                    }
                                    case 16: {

                                        // Tag 16 is field 2 as a varint; fields 2 to 4 all use
                                        // wire type 0, giving tags 16, 24 and 32.
                                        ts_ = input.readInt64();
                                        break;
                                    }
                                    case 24: {

                                        status_ = input.readInt32();
                                        break;
                                    }
                                    case 32: {

                                        size_ = input.readInt32();
                                        break;
                                    }
                                    case 42: {

                                        // The bytes are read as one ByteString of the prefixed
                                        // length; an empty value still replaces earlier data.
                                        data_ = input.readBytes();
                                        break;
                                    }
                                    case 50: {
                                        // Each tag-50 record is one key/value entry parsed into a
                                        // mutable map; a key seen again replaces its earlier
                                        // value, so the last occurrence wins.
                                        if (!payload_.isMutable()) {
                                            payload_ = payload_.mutableCopy();
                                        }
                                        PayloadEntryDefaults.payloadEntry
                                                .parseInto(payload_, input, extensionRegistry);
                                        break;
                                    }
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // Wrapped unchecked with the partial packet attached, because
                                // dynamicMethod declares no checked exceptions.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException(
                                        new InvalidProtocolBufferException(
                                                e.getMessage()).setUnfinishedMessage(this));
                            } finally {
                            }
                        }
                    }
                    // Also reached by fall-through when the stream loop ends; the parsed data
                    // stays in this instance.
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        // Same double-checked creation as the other parsers, locked on this class.
                        com.google.protobuf.Parser<MessageFactory.Message.MessagePacket> parser = PARSER;
                        if (parser == null) {
                            synchronized (MessageFactory.Message.MessagePacket.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<MessageFactory.Message.MessagePacket>(
                                                    DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                }
                throw new UnsupportedOperationException();
            }


            /**
             * Frozen in the static block below right after creation.
             */
            public static final MessageFactory.Message.MessagePacket DEFAULT_INSTANCE;
            static {
                DEFAULT_INSTANCE = new MessageFactory.Message.MessagePacket();
                // Freezes the default's payload map, so a builder that starts from it copies the
                // map before its first put.
                DEFAULT_INSTANCE.makeImmutable();
            }
            public static MessageFactory.Message.MessagePacket getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Volatile so a parser installed under the lock is seen fully built by unlocked reads.
             */
            public static volatile com.google.protobuf.Parser<MessageFactory.Message.MessagePacket> PARSER;

            /**
             * Creates the parser on first use through the GET_PARSER branch.
             */
            public static com.google.protobuf.Parser<MessageFactory.Message.MessagePacket> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        static {
            // Must follow the static block that creates DEFAULT_INSTANCE, since Java runs static
            // blocks in textual order; freezing the default makes its shared packet list
            // unmodifiable for any code that reaches it through getPacketList.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }
}
