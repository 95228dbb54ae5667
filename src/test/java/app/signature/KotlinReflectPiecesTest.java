/*
 * Tests of the kotlin-reflect pieces. JvmType prints JVM descriptors, and EscapeMode escapes HTML
 * or passes text through. RequirementList is built from a parsed protobuf table, and
 * MigrationTagList turns JSR-305 report levels into tags.
 */
package app.signature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.util.Collections;

import org.junit.Test;

import app.escape.EscapeMode;
import app.migration.MigrationTagList;
import app.migration.TaskState;
import app.requirement.RequirementList;
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

/** The kotlin-reflect pieces: JVM type descriptors, escaping, requirement tables, JSR-305 tags. */
public class KotlinReflectPiecesTest {

    @Test
    public void jvmTypeFormatsItsDescriptor() {
        // Each ArrayType adds one '[', and an ObjectType is wrapped as L…;.
        assertEquals("[[Ljava/lang/String;", new JvmType.ArrayType(new JvmType.ArrayType(
                new JvmType.ObjectType("java/lang/String"))).toString());
        assertEquals("[I", new JvmType.ArrayType(new JvmType.ClassType(JvmPrimitiveType.INT)).toString());
        // A ClassType with no primitive type prints as "V".
        assertEquals("V", new JvmType.ClassType(null).toString());
    }

    @Test
    public void escapeModeEscapes() {
        // HTML mode escapes angle brackets; PLAIN returns the text unchanged.
        assertEquals("a&lt;b&gt;", EscapeMode.HTML.escape("a<b>"));
        assertEquals("a<b>", EscapeMode.PLAIN.escape("a<b>"));
    }

    @Test
    public void requirementListComesFromItsTable() throws Exception {
        // requirement { version: 5 } requirement { version: 7 }
        byte[] bytes = {0x0A, 0x02, 0x08, 0x05, 0x0A, 0x02, 0x08, 0x07};
        // Parsed with an empty extension registry, since the table uses no extensions.
        ProtoBuf.VersionRequirementTable table = ProtoBuf.VersionRequirementTable.PARSER.parseFrom(
                new ByteArrayInputStream(bytes), ExtensionRegistryLite.getEmptyRegistry());
        RequirementList list = RequirementList.Factory.fromTable(table);
        // Entries keep their order, so index 1 is the version-7 requirement.
        assertEquals(2, list.getRequirements().size());
        assertEquals(7, list.getRequirements().get(1).getVersion());
        // A table with no entries maps to the shared EMPTY instance, checked by identity.
        assertSame(RequirementList.Factory.getEMPTY(),
                RequirementList.Factory.fromTable(ProtoBuf.VersionRequirementTable.getDefaultInstance()));
    }

    @Test
    public void migrationTagsListTheLevels() {
        // Global level WARN, under-migration level STRICT, and an IGNORE override for annotation
        // a.B.
        TaskState state = new TaskState(ReportLevel.WARN, ReportLevel.STRICT,
                Collections.singletonMap(new FqName("a.B"), ReportLevel.IGNORE));
        // Tags come out in the order: global level, then "under-migration:" plus its level, then
        // "@" + name + ":" + level for each override.
        assertArrayEquals(new String[] {"WARN", "under-migration:STRICT", "@a.B:IGNORE"},
                new MigrationTagList(state).invoke());
    }
}
