package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the installer's command line: "-i MODE" sets the user interface mode.
 */
public class ArgumentParser {

    /** @return the arguments without "-i MODE" */
    public static String[] parseArgs(String[] args) {
        String mode = InstallerModes.GUI;
        List<String> rest = new ArrayList<String>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-i") && i + 1 < args.length) {
                mode = args[++i].toLowerCase();
            } else {
                rest.add(args[i]);
            }
        }
        InstallerModes.setMode(mode);
        return rest.toArray(new String[0]);
    }
}
