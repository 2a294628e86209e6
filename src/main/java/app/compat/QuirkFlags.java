/*
 * Records three camera quirks, one from the device list and two from the camera list. These flags
 * decide whether deferrable surfaces must be force-closed.
 */
package app.compat;

import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.internal.compat.quirk.TextureViewIsClosedQuirk;

import java.util.ArrayList;

public final class QuirkFlags {
    public final boolean previewOrientationIncorrect;
    public final boolean secondarySessionFail;
    public final boolean textureViewClosed;

    public QuirkFlags(Container cameraQuirks, Container deviceQuirks) {
        this.textureViewClosed = deviceQuirks.contains(TextureViewIsClosedQuirk.class);
        this.previewOrientationIncorrect = cameraQuirks.contains(PreviewOrientationIncorrectQuirk.class);
        this.secondarySessionFail = cameraQuirks.contains(ConfigureSurfaceToSecondarySessionFailQuirk.class);
    }

    /**
     * When any flag is set and the list is not null, closes every element and then logs once;
     * otherwise nothing happens. Every element must be a CloseableSurface.
     */
    public final void forceCloseSurfaces(ArrayList deferrableSurfaces) {
        if ((this.textureViewClosed || this.previewOrientationIncorrect || this.secondarySessionFail) && deferrableSurfaces != null) {
            int size = deferrableSurfaces.size();
            int i = 0;
            while (i < size) {
                Object surface = deferrableSurfaces.get(i);
                i++;
                ((CloseableSurface) surface).close();
            }
            CameraLog.debug("ForceCloseDeferrableSurface");
        }
    }
}
