// Stand-in for the host app's plug-in framework: the translucent plug-in page (its theme comes
// from the manifest).
package core.dl;

public class DLTranslucentActivity extends DLActivity {
}
