package com.zerog.ia.installer;

import com.zerog.ia.api.priv.InstallConsole;
import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.ia.installer.events.EndEvent;
import com.zerog.ia.installer.hosts.ConsolesDisplayableInInstallPhase;
import com.zerog.util.IAResourceBundle;

import java.util.Enumeration;

import unnamed.PieceStartEvent;
import unnamed.InstallerModes;
import unnamed.StringUtils;

/**
 * An <CODE>InstallablePiece</CODE> provides functionality needed by anything that
 * will do something during installation and sends start/end events.
 * 
 * @see InstallPiece
 */
public abstract class InstallablePiece extends InstallPiece implements Installable {
    /**
     * Gets the visual name of this piece. This method must be overridden 
     * by the concrete class.
     *
     * @return The visual name of self.
     */
    public abstract String getVisualNameSelf();

    /**
     * Gets the entry to be made in the logs for this piece.
     *
     * @return The entry for this piece in the logs.
     */
    public String getLogDescription() {
        String actionDescriptionLabel =
            IAResourceBundle.getValue("Installer.installLog.action.description");
        // The label is padded to a width of 26 so that visual names start in the same column in
        // the log.
        return StringUtils.padTo(actionDescriptionLabel, 26) + getVisualNameSelf();
    }

    /**
     * Handles installation for self and resulting visual tree. Predicate is
     * evaluated, then result is logged, then the parent send START and END
     * events and finally all children fire themselves along.
     *
     * @throws Exception Any I/O or resource problems that prevented
     *                   installation completion.
     */
    public void install() throws Exception {
        IAStatus status;
        // When the rules fail, nothing is done for this piece: no events, no status, and no
        // children, since child install sits inside this branch.
        if ( evalInstallRules( null ))  {
            // Send the start event to all listeners.
            processEvent( new PieceStartEvent( this ));
            // Install self.

            try {
                // The progress message is set before installSelf runs, so it shows while this
                // piece works.
                IAStatusLog.getInstance().startProgressStatusMessage(describePiece(this));

                status = installSelf();
                // installSelf may return null, in which case nothing is logged for this piece.
                if(status != null) {
                    IAStatusLog.getInstance().addStatus(status);
                }
            } catch(Exception e) {
                // On failure a new status built from the log description is logged, not anything
                // installSelf produced.
                status = new IAStatus(getLogDescription());
                // Log children as not installed
                Enumeration kids = getVisualChildren();
                if(kids != null) {
                    status.appendStatus(e.toString(), IAStatus.NOT_INSTALLED, IAResourceBundle.getValue("Installlog.InstallablePiece.ActionsNotInstalled"));
                    IAStatusLog.getInstance().addStatus(status);
                    while (kids.hasMoreElements()) {
                        InstallPiece kid = (InstallPiece)kids.nextElement();
                        // Only Action children whose own install rules pass get a NOT_INSTALLED
                        // entry; the rest are not logged.
                        if(kid instanceof Action) {
                            if(((Action)kid).evalInstallRules(null)) {
                                IAStatus skippedStatus = new IAStatus(kid,
                                    "Install Parent '" + getVisualNameSelf() + "' failed!",IAStatus.NOT_INSTALLED);
                                IAStatusLog.getInstance().addStatus(skippedStatus);
                            }
                        }
                    }                    
                } else {
                    status.appendStatus(IAStatus.NOT_INSTALLED);
                    IAStatusLog.getInstance().addStatus(status);
                }
                // Rethrown, so the end event and the children are never reached and the caller
                // sees the failure.
                throw e;
            }
            
            // Fire an end event.
            processEvent( new EndEvent( this ));

            // Install children
            Enumeration kids = getVisualChildren();
            if ( kids != null )   {
                while ( kids.hasMoreElements())   {
                    InstallPiece kid = (InstallPiece)kids.nextElement();
                    // Null children and children that are not Installable are skipped.
                    if ( kid != null && kid instanceof Installable )  {
                        // A console-displayable child whose own rules pass is run by
                        // ConsoleBasedAAMgr when the installer is not in console mode; in every
                        // other case it installs itself.
                        try {
                            // We are going into console mode !
                            if (kid instanceof ConsolesDisplayableInInstallPhase && kid.checkRulesSelf( null) && (InstallerModes.isConsoleMode() == false))   {
                                InstallConsole ic = ((InstallConsoleAction)kid).getInstallConsole();
                                ConsoleBasedAAMgr.getInstance(installer).runConsoleActionAtInstallPhase(ic);
                            }
                            else	{
                                ((Installable)kid).install();
                            }
                        }
                        catch (Exception ex) {
                            // A failing child is only printed to stderr; later siblings still
                            // install and this method does not fail.
                            System.err.println("Action: exception while executing: "+kid);
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Describe an InstallablePiece.  If it's a FileAction, it'll print the 
     * destination name of the file.  If it's an Action, it'll print out the 
     * log description.
     * 
     * @param itemToDescribe The InstallablePiece we wish to describe.
     */
    private String describePiece(InstallablePiece itemToDescribe) {
        // Preference order: the file destination, then the action log text cut at the colon, then
        // the visual name. The result always starts with a space.
        String rtn = "";

        String log = "";
        String path = "";
        if(itemToDescribe instanceof Action) {
            log = ((Action)itemToDescribe).getLogDescription();
            log = truncateAtColon(log);
        } 
        try {
            // For a piece that is not a FileAction the cast throws, which leaves the path empty.
            path = ((FileAction)itemToDescribe).getDestinationName();
        } catch(ClassCastException cce) {
            path = "";
        }
        if(path != null && !path.trim().equals("")) {
            rtn = " " + path;
        } else if(log != null && !log.trim().equals("")) {
            rtn = " " + log;
        } else {
            rtn = " " + itemToDescribe.getVisualNameSelf();
        }
        return rtn;
    }
    
    /**
     * Truncate the given string at the ":" (if there is one).
     * "Install: /foo/bar" becomes "Install"
     * 
     * @param toBeTruncated
     */
    private String truncateAtColon(String toBeTruncated) {
        String rtn;
        // The index must be above 0, so a leading colon keeps the whole string, e.g. ":abc" stays
        // ":abc" while "Install: /foo" becomes "Install".
        if(toBeTruncated.indexOf(":") > 0) {
            rtn = toBeTruncated.substring(0, toBeTruncated.indexOf(":"));
        } else {
            rtn = toBeTruncated;
        }
    
        return rtn;
    }

    /**
     * Handles installation for self, when overridden by concrete class.
     *
     * @exception Exception Any I/O or resource problems that prevented
     *                      installation completion.
     */
    public abstract IAStatus installSelf() throws Exception ;
}
