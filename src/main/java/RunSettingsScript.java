// Example host: it does Gradle's part, which no Gradle here does for a precompiled settings class.
// Settings, descriptors and services are all Gradle's own.

import java.io.File;

import org.gradle.api.internal.GradleInternal;
import org.gradle.api.internal.SettingsInternal;
import org.gradle.api.internal.initialization.ScriptHandlerFactory;
import org.gradle.api.internal.project.ProjectInternal;
import org.gradle.api.internal.properties.GradleProperties;
import org.gradle.groovy.scripts.BasicScript;
import org.gradle.groovy.scripts.TextResourceScriptSource;
import org.gradle.initialization.SettingsFactory;
import org.gradle.internal.reflect.Instantiator;
import org.gradle.internal.resource.TextFileResourceLoader;
import org.gradle.internal.scripts.ScriptOriginUtil;
import org.gradle.internal.service.ServiceRegistry;
import org.gradle.testfixtures.ProjectBuilder;

public class RunSettingsScript {
    public static void main(String[] args) {
        // A new script object is made for each directory rather than reusing one across several
        // init and run calls.
        for (String dir : args) {
            BasicScript script = new settings_14o93rjt44t8a624hn1lo7bw1();
            // Making the path absolute lets a relative argument resolve against the working
            // directory.
            SettingsInternal settings = applyTo(new File(dir).getAbsoluteFile(), script);
            // The root project name printed is the one the script set while running.
            System.out.println(dir + ": " + settings.getRootProject().getName() + " "
                    + ScriptOriginUtil.getOriginClassIdentifier(script));
        }
    }

    /** Creates the Settings of a build rooted at dir and runs the script on them, as Gradle's script runner does. */
    static SettingsInternal applyTo(File dir, BasicScript script) {
        // ProjectBuilder serves only to supply a Gradle instance rooted at dir and its service
        // registry; the built project is not kept.
        GradleInternal gradle = ((ProjectInternal) ProjectBuilder.builder().withProjectDir(dir).build()).getGradle();
        ServiceRegistry services = gradle.getServices();
        TextResourceScriptSource source = new TextResourceScriptSource(
                services.get(TextFileResourceLoader.class).loadFile("settings file", new File(dir, "settings.gradle")));
        // The object createSettings returns yields, through getSettings, the Settings that the
        // script is then bound to.
        SettingsInternal settings = new SettingsFactory(services.get(Instantiator.class), services,
                services.get(ScriptHandlerFactory.class))
                .createSettings(gradle, dir, source, services.get(GradleProperties.class), gradle.getStartParameter(),
                        gradle.getClassLoaderScope())
                .getSettings();
        // The source and target must be set before run: init binds the script to these Settings
        // and their services, and run resolves names such as rootProject against that target.
        script.setScriptSource(source);
        script.init(settings, settings.getServices());
        script.run();
        return settings;
    }
}
