/*
 * Sets the root project's name to "dough" when run as a Gradle settings script. It reads the
 * rootProject property through a Groovy call site and assigns its name through an instrumented
 * interceptor. The call sites come from one static array that is built on first use and held
 * behind a soft reference, so it is rebuilt if the garbage collector clears it. Any failure during
 * the assignment is rethrown unchecked.
 */
import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.initialization.SettingsScript;
import org.gradle.internal.UncheckedException;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.classpath.declarations.GroovyDynamicDispatchInterceptors;
import org.gradle.internal.scripts.ScriptOrigin;

public class settings_14o93rjt44t8a624hn1lo7bw1 extends SettingsScript implements ScriptOrigin {
    private static final String originalClassName = "_BuildScript_";
    private static final String contentHash = "e6e83bc2d8aaf85afec1ea4e15f0f44f";
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    private static SoftReference $callSiteArray;

    public String getOriginalClassName() {
        return originalClassName;
    }

    public String getContentHash() {
        return contentHash;
    }

    public settings_14o93rjt44t8a624hn1lo7bw1() {
        // Builds the call-site cache ahead of run, which still fetches it again because the soft
        // reference may be cleared in between.
        $getCallSiteArray();
    }

    public Object run() {
        CallSite[] sites = $getCallSiteArray();
        String projectName = "dough";
        // rootProject.name = "dough"
        try {
            // Site 0 is bound to "rootProject", so this reads that property from this script and
            // then sets its "name" to projectName.
            GroovyDynamicDispatchInterceptors.intercept_setProperty(projectName, null, sites[0].callGroovyObjectGetProperty(this),
                    "name", "settings_14o93rjt44t8a624hn1lo7bw1");
        } catch (Throwable failure) {
            throw UncheckedException.throwAsUncheckedException(failure);
        }
        // Returns the assigned name as the script's result.
        return projectName;
    }

    protected MetaClass $getStaticMetaClass() {
        // Subclasses get their meta class from the runtime, while only this exact class caches its
        // ClassInfo in the static field.
        if (this.getClass() != settings_14o93rjt44t8a624hn1lo7bw1.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        } else {
            ClassInfo info = $staticClassInfo;
            if (info == null) {
                $staticClassInfo = info = ClassInfo.getClassInfo(this.getClass());
            }

            return info.getMetaClass();
        }
    }

    private static void $createCallSiteArray_1(String[] names) {
        // This index must match the sites[0] lookup in run.
        names[0] = "rootProject";
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] names = new String[1];
        $createCallSiteArray_1(names);
        return new CallSiteArray(settings_14o93rjt44t8a624hn1lo7bw1.class, names);
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray array;
        // Rebuilds the array when it was never built or when its referent has been collected.
        if ($callSiteArray == null || (array = (CallSiteArray) $callSiteArray.get()) == null) {
            array = $createInstrumentedCallSiteArray();
            $callSiteArray = new SoftReference<>(array);
        }

        return array.array;
    }

    private static CallSiteArray $createInstrumentedCallSiteArray() {
        CallSiteArray array = $createCallSiteArray();
        // Instruments the call sites before they are cached, so every array handed out by
        // $getCallSiteArray is instrumented.
        Instrumented.groovyCallSites(array);
        return array;
    }
}
