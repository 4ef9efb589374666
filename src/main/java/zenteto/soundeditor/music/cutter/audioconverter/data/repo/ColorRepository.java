/*
 * Supplies a fixed colour palette, as hex strings, through the single shared INSTANCE.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.repo;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ColorRepository {

    /**
     * Eager singleton; the class holds no state, so sharing it across threads needs no locking.
     */
    public static final ColorRepository INSTANCE = new ColorRepository();

    /**
     * Returns a new ArrayList on each call, so a caller that edits its copy leaves later calls
     * unchanged; the list keeps the order written below.
     */
    public final ArrayList<String> getColorPalette() {
        // Sixty-six entries, each a '#' followed by six hexadecimal digits. Letter case is mixed
        // (for example #DDDDDD beside #bbbbbb), so text comparison against entries must ignore
        // case, though parsing them as numbers gives the same value either way.
        return CollectionsKt.arrayListOf(
                "#000000",
                "#DDDDDD",
                "#bbbbbb",
                "#4e4e4e",
                "#202020",
                "#ffffff",
                "#fed8cf",
                "#f7ab9e",
                "#ea5d63",
                "#c93447",
                "#cc1c27",
                "#fff1cc",
                "#ffffcc",
                "#fce47a",
                "#f1ae60",
                "#fa7f46",
                "#ea4120",
                "#fff1f1",
                "#fee1e5",
                "#fda6b9",
                "#fd6aa0",
                "#f73279",
                "#e7d4e7",
                "#d2a6d7",
                "#b968ad",
                "#a43f8d",
                "#64288a",
                "#9bd3f6",
                "#84aee8",
                "#2c63a6",
                "#113186",
                "#191f81",
                "#a7e6f5",
                "#7fe3fd",
                "#1cb0ce",
                "#188cbf",
                "#0e457d",
                "#deefe9",
                "#b4d0c4",
                "#51ae9c",
                "#28887c",
                "#16654f",
                "#d2e4a8",
                "#aacd89",
                "#a2ae42",
                "#6e8130",
                "#376133",
                "#e4dac1",
                "#d5c395",
                "#a2825c",
                "#704630",
                "#3e3129",
                "#ffcc99",
                "#ffcccc",
                "#ff99cc",
                "#ffccff",
                "#cc99ff",
                "#ccccff",
                "#99ccff",
                "#ccffff",
                "#99ffcc",
                "#ccffcc",
                "#ccff99",
                "#89cff0",
                "#77DD77",
                "#836953"
        );
    }
}
