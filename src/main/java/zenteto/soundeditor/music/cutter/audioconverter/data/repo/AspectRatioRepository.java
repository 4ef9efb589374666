/*
 * Supplies a fixed list of aspect ratios through the single shared INSTANCE.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.repo;

import java.util.ArrayList;

import zenteto.soundeditor.music.cutter.audioconverter.data.models.AspectRatio;

public final class AspectRatioRepository {

    public static final AspectRatioRepository INSTANCE = new AspectRatioRepository();

    /**
     * Builds a new list of eleven int pairs on each call, so callers may reorder or edit theirs.
     * 1:1 comes first, then mostly each ratio beside its swap, such as 16:9 followed by 9:16.
     */
    public final ArrayList<AspectRatio> getAspectRatios() {
        ArrayList<AspectRatio> arrayList = new ArrayList<>();
        arrayList.add(new AspectRatio(1, 1));
        arrayList.add(new AspectRatio(4, 5));
        arrayList.add(new AspectRatio(16, 9));
        arrayList.add(new AspectRatio(9, 16));
        arrayList.add(new AspectRatio(5, 4));
        arrayList.add(new AspectRatio(3, 4));
        arrayList.add(new AspectRatio(4, 3));
        arrayList.add(new AspectRatio(3, 2));
        arrayList.add(new AspectRatio(2, 3));
        arrayList.add(new AspectRatio(2, 1));
        arrayList.add(new AspectRatio(1, 2));
        return arrayList;
    }
}
