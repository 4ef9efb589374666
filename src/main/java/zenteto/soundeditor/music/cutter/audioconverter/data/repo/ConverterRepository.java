/*
 * Builds the catalogue of editing tools. Each entry holds a string id, a label string, a
 * ConverterTypeEnum, two drawable resources, a FileTypeEnum, a ConverterCategoryEnum and a
 * ConverterViewType. The list has a VIDEO group then an AUDIO group, each opened by one TITLE
 * entry and followed by its CONVERTER entries. Reading the list in order therefore meets a TITLE
 * entry before each group's tools. Each call builds the list afresh from the single shared
 * INSTANCE.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.repo;

import java.util.ArrayList;

import zenteto.soundeditor.music.cutter.audioconverter.R;
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterCategoryEnum;
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum;
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterViewType;
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum;
import zenteto.soundeditor.music.cutter.audioconverter.data.models.Converter;

public final class ConverterRepository {

    public static final ConverterRepository INSTANCE = new ConverterRepository();

    /**
     * Seventeen entries, ten in the VIDEO category and seven in AUDIO. The string ids are all
     * distinct but the ConverterTypeEnum values are not, so the id is the only field that picks
     * out exactly one entry.
     */
    public final ArrayList<Converter> getConverters() {
        ArrayList<Converter> arrayList = new ArrayList<>();
        // Header for the video group. It reuses VIDEO_TRIM and the cutter's icon and gradient, so
        // a search by type or drawable finds this header before video_cutter.
        arrayList.add(new Converter(
                "video_title",
                R.string.video,
                ConverterTypeEnum.VIDEO_TRIM,
                R.drawable.ic_video_cutter,
                R.drawable.gradient_orange_pink,
                FileTypeEnum.VIDEO,
                ConverterCategoryEnum.VIDEO,
                ConverterViewType.TITLE)
        );
        // The only entry whose FileTypeEnum (AUDIO) differs from its category (VIDEO); in every
        // other entry the file type matches the category.
        arrayList.add(new Converter(
                "video_to_audio",
                R.string.video_to_audio,
                ConverterTypeEnum.VIDEO_TO_AUDIO,
                R.drawable.ic_video_to_audio,
                R.drawable.gradient_purple,
                FileTypeEnum.AUDIO,
                ConverterCategoryEnum.VIDEO,
                ConverterViewType.CONVERTER)
        );
        // The video trim tool itself; it shares VIDEO_TRIM, icon and gradient with the header
        // above and differs from it only in id, label and view type.
        arrayList.add(new Converter(
                "video_cutter",
                R.string.video_cutter,
                ConverterTypeEnum.VIDEO_TRIM,
                R.drawable.ic_video_cutter,
                R.drawable.gradient_orange_pink,
                FileTypeEnum.VIDEO,
                ConverterCategoryEnum.VIDEO,
                ConverterViewType.CONVERTER)
        );
        arrayList.add(new Converter(
                "video_merger",
                R.string.video_merger,
                ConverterTypeEnum.VIDEO_MERGER,
                R.drawable.ic_video_merger,
                R.drawable.gradient_citrus_peel,
                FileTypeEnum.VIDEO,
                ConverterCategoryEnum.VIDEO,
                ConverterViewType.CONVERTER)
        );
        arrayList.add(new Converter(
                "video_converter",
                R.string.video_converter,
                ConverterTypeEnum.VIDEO_CONVERTER,
                R.drawable.ic_video_convert,
                R.drawable.gradient_neuromancer,
                FileTypeEnum.VIDEO,
                ConverterCategoryEnum.VIDEO,
                ConverterViewType.CONVERTER)
        );
        arrayList.add(new Converter(
                "video_speed",
                R.string.video_speed,
                ConverterTypeEnum.VIDEO_SPEED,
                R.drawable.ic_video_speed,
                R.drawable.gradient_azur_lane,
                FileTypeEnum.VIDEO,
                ConverterCategoryEnum.VIDEO,
                ConverterViewType.CONVERTER)
        );
        arrayList.add(new Converter(
                "video_split",
                R.string.video_split,
                ConverterTypeEnum.VIDEO_SPLIT,
                R.drawable.ic_video_split,
                R.drawable.gradient_frost,
                FileTypeEnum.VIDEO,
                ConverterCategoryEnum.VIDEO,
                ConverterViewType.CONVERTER)
        );
        arrayList.add(new Converter(
                "video_crop",
                R.string.video_crop,
                ConverterTypeEnum.VIDEO_CROP,
                R.drawable.ic_video_crop,
                R.drawable.gradient_green_dark,
                FileTypeEnum.VIDEO,
                ConverterCategoryEnum.VIDEO,
                ConverterViewType.CONVERTER)
        );
        arrayList.add(new Converter(
                "video_resize",
                R.string.video_resize,
                ConverterTypeEnum.VIDEO_RESIZE,
                R.drawable.ic_video_resize,
                R.drawable.gradient_ash,
                FileTypeEnum.VIDEO,
                ConverterCategoryEnum.VIDEO,
                ConverterViewType.CONVERTER)
        );
        // Last tool in the video group; the entry after it opens the audio group.
        arrayList.add(new Converter(
                "video_compressor",
                R.string.video_compressor,
                ConverterTypeEnum.VIDEO_COMPRESSOR,
                R.drawable.ic_video_compressor,
                R.drawable.gradient_flare,
                FileTypeEnum.VIDEO,
                ConverterCategoryEnum.VIDEO,
                ConverterViewType.CONVERTER)
        );
        // Header for the audio group, built like the video header: AUDIO_TRIM with the cutter's
        // icon and gradient, marked TITLE.
        arrayList.add(new Converter(
                "audio_title",
                R.string.audio,
                ConverterTypeEnum.AUDIO_TRIM,
                R.drawable.ic_audio_cutter,
                R.drawable.gradient_cold_blue,
                FileTypeEnum.AUDIO,
                ConverterCategoryEnum.AUDIO,
                ConverterViewType.TITLE)
        );
        // Shares AUDIO_TRIM, icon and gradient with the audio header; only id, label and view type
        // tell them apart.
        arrayList.add(new Converter(
                "audio_cutter",
                R.string.audio_cutter,
                ConverterTypeEnum.AUDIO_TRIM,
                R.drawable.ic_audio_cutter,
                R.drawable.gradient_cold_blue,
                FileTypeEnum.AUDIO,
                ConverterCategoryEnum.AUDIO,
                ConverterViewType.CONVERTER)
        );
        arrayList.add(new Converter(
                "audio_merger",
                R.string.audio_merger,
                ConverterTypeEnum.AUDIO_MERGER,
                R.drawable.ic_audio_merger,
                R.drawable.gradient_green,
                FileTypeEnum.AUDIO,
                ConverterCategoryEnum.AUDIO,
                ConverterViewType.CONVERTER)
        );
        arrayList.add(new Converter(
                "audio_converter",
                R.string.audio_converter,
                ConverterTypeEnum.AUDIO_CONVERTER,
                R.drawable.ic_audio_convert,
                R.drawable.gradient_dark_red,
                FileTypeEnum.AUDIO,
                ConverterCategoryEnum.AUDIO,
                ConverterViewType.CONVERTER)
        );
        arrayList.add(new Converter(
                "audio_speed",
                R.string.audio_speed,
                ConverterTypeEnum.AUDIO_SPEED,
                R.drawable.ic_audio_speed,
                R.drawable.gradient_combi,
                FileTypeEnum.AUDIO,
                ConverterCategoryEnum.AUDIO,
                ConverterViewType.CONVERTER)
        );
        arrayList.add(new Converter(
                "audio_split",
                R.string.audio_split,
                ConverterTypeEnum.AUDIO_SPLIT,
                R.drawable.ic_audio_split,
                R.drawable.gradient_moonlight_astroid,
                FileTypeEnum.AUDIO,
                ConverterCategoryEnum.AUDIO,
                ConverterViewType.CONVERTER)
        );
        // Last entry; entries keep the insertion order written here, so the audio group ends the
        // list.
        arrayList.add(new Converter(
                "audio_volume_booster",
                R.string.audio_volume_booster,
                ConverterTypeEnum.AUDIO_VOLUME_BOOSTER,
                R.drawable.ic_audio_volume_booster,
                R.drawable.gradient_deep_purple,
                FileTypeEnum.AUDIO,
                ConverterCategoryEnum.AUDIO,
                ConverterViewType.CONVERTER)
        );
        // Returns a fresh, mutable list, so a caller's edits never reach later calls.
        return arrayList;
    }
}
