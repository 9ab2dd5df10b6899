/*
 * Runs the settings script class through RunSettingsScript.applyTo in a JUnit temporary directory
 * and checks the root project name and origin identifier that result. It then runs a second
 * instance against a bare Object to check how the failure surfaces.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;

import groovy.lang.MissingPropertyException;
import org.gradle.api.internal.SettingsInternal;
import org.gradle.groovy.scripts.BasicScript;
import org.gradle.internal.scripts.ScriptOriginUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunSettingsScriptTest {
    @TempDir
    File dir;

    @Test
    void namesRootProjectAndTellsOrigin() {
        BasicScript script = new settings_14o93rjt44t8a624hn1lo7bw1();
        SettingsInternal settings = RunSettingsScript.applyTo(dir, script);
        // The expected name comes from the script, not from the generated temp directory name.
        assertEquals("dough", settings.getRootProject().getName());
        assertEquals("_BuildScript__e6e83bc2d8aaf85afec1ea4e15f0f44f", ScriptOriginUtil.getOriginClassIdentifier(script));

        // A target without a root project: Groovy's failure comes out of run() unchanged.
        BasicScript other = new settings_14o93rjt44t8a624hn1lo7bw1();
        other.setScriptSource(script.getScriptSource());
        // A plain Object has no rootProject property, so the lookup inside run fails.
        other.init(new Object(), settings.getServices());
        assertEquals("rootProject", assertThrows(MissingPropertyException.class, other::run).getProperty());
    }
}
