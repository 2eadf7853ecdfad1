/*
 * Holds styleable attribute tables. Each int array lists attribute resource ids, and each int
 * constant named after an array gives a position in that array, e.g. CircleImageProgressBar_max =
 * 3 picks that array's fourth entry. Reordering an array without renumbering its constants makes
 * the constants point at the wrong attribute.
 */
package applock;

public final class StyleableIds {

	/**
	 * The 0x7f ids across all the arrays below run one after another from 0x7f010001 to 0x7f01003d
	 * in declaration order; this array takes the first two, indexed 0 and 1.
	 */
	public static final int[] ButtonBarContainerTheme = {

		0x7f010001,

		0x7f010002,

	};

	public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0;

	public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 1;

	/**
	 * Five ids; the constants below number them 0 through 4 in array order.
	 */
	public static final int[] CircleImageProgressBar = {

		0x7f010003,

		0x7f010004,

		0x7f010005,

		0x7f010006,

		0x7f010007,

	};

	public static final int CircleImageProgressBar_ringColor = 0;

	public static final int CircleImageProgressBar_progressColor = 1;

	public static final int CircleImageProgressBar_ringWidth = 2;

	public static final int CircleImageProgressBar_max = 3;

	public static final int CircleImageProgressBar_style = 4;

	/**
	 * Seven ids, indexed 0 to 6 by the constants below.
	 */
	public static final int[] Corpus = {

		0x7f010008,

		0x7f010009,

		0x7f01000a,

		0x7f01000b,

		0x7f01000c,

		0x7f01000d,

		0x7f01000e,

	};

	public static final int Corpus_corpusId = 0;

	public static final int Corpus_corpusVersion = 1;

	public static final int Corpus_contentProviderUri = 2;

	public static final int Corpus_trimmable = 3;

	public static final int Corpus_schemaOrgType = 4;

	public static final int Corpus_semanticallySearchable = 5;

	public static final int Corpus_perAccountTemplate = 6;

	/**
	 * Two ids, indexed 0 and 1 by the constants below.
	 */
	public static final int[] FeatureParam = {

		0x7f01000f,

		0x7f010010,

	};

	public static final int FeatureParam_paramName = 0;

	public static final int FeatureParam_paramValue = 1;

	/**
	 * Six ids, indexed 0 to 5 in the order of the constants below.
	 */
	public static final int[] GlobalSearch = {

		0x7f010011,

		0x7f010012,

		0x7f010013,

		0x7f010014,

		0x7f010015,

		0x7f010016,

	};

	public static final int GlobalSearch_searchEnabled = 0;

	public static final int GlobalSearch_searchLabel = 1;

	public static final int GlobalSearch_settingsDescription = 2;

	public static final int GlobalSearch_defaultIntentAction = 3;

	public static final int GlobalSearch_defaultIntentData = 4;

	public static final int GlobalSearch_defaultIntentActivity = 5;

	/**
	 * A single id, so its only constant is 0.
	 */
	public static final int[] GlobalSearchCorpus = {

		0x7f010017,

	};

	public static final int GlobalSearchCorpus_allowShortcuts = 0;

	/**
	 * Two ids, indexed 0 and 1.
	 */
	public static final int[] GlobalSearchSection = {

		0x7f010018,

		0x7f010019,

	};

	public static final int GlobalSearchSection_sectionType = 0;

	public static final int GlobalSearchSection_sectionContent = 1;

	/**
	 * Six ids, indexed 0 to 5.
	 */
	public static final int[] IMECorpus = {

		0x7f01001a,

		0x7f01001b,

		0x7f01001c,

		0x7f01001d,

		0x7f01001e,

		0x7f01001f,

	};

	public static final int IMECorpus_inputEnabled = 0;

	public static final int IMECorpus_sourceClass = 1;

	public static final int IMECorpus_userInputTag = 2;

	public static final int IMECorpus_userInputSection = 3;

	public static final int IMECorpus_userInputValue = 4;

	public static final int IMECorpus_toAddressesSection = 5;

	/**
	 * Three ids, indexed 0 to 2.
	 */
	public static final int[] LoadingImageView = {

		0x7f010020,

		0x7f010021,

		0x7f010022,

	};

	public static final int LoadingImageView_imageAspectRatioAdjust = 0;

	public static final int LoadingImageView_imageAspectRatio = 1;

	public static final int LoadingImageView_circleCrop = 2;

	/**
	 * Eleven ids in ascending order: the six whose constants carry the android_ prefix come first
	 * at 0 to 5, and five more follow at 6 to 10.
	 */
	public static final int[] NumberPicker = {

		0x010100c4,

		0x010100e0,

		0x0101011f,

		0x01010120,

		0x0101013f,

		0x01010140,

		0x7f010023,

		0x7f010024,

		0x7f010025,

		0x7f010026,

		0x7f010027,

	};

	public static final int NumberPicker_android_orientation = 0;

	public static final int NumberPicker_android_fadingEdgeLength = 1;

	public static final int NumberPicker_android_maxWidth = 2;

	public static final int NumberPicker_android_maxHeight = 3;

	public static final int NumberPicker_android_minWidth = 4;

	public static final int NumberPicker_android_minHeight = 5;

	public static final int NumberPicker_solidColor = 6;

	public static final int NumberPicker_flingable = 7;

	public static final int NumberPicker_selectionDivider = 8;

	public static final int NumberPicker_selectionDividerHeight = 9;

	public static final int NumberPicker_selectionDividersDistance = 10;

	/**
	 * Five ids; index 0 holds the same value as NumberPicker's index 0, and both are named
	 * android_orientation; four more ids follow at 1 to 4.
	 */
	public static final int[] RecyclerView = {

		0x010100c4,

		0x7f010028,

		0x7f010029,

		0x7f01002a,

		0x7f01002b,

	};

	public static final int RecyclerView_android_orientation = 0;

	public static final int RecyclerView_layoutManager = 1;

	public static final int RecyclerView_spanCount = 2;

	public static final int RecyclerView_reverseLayout = 3;

	public static final int RecyclerView_stackFromEnd = 4;

	/**
	 * Seven ids, indexed 0 to 6.
	 */
	public static final int[] Section = {

		0x7f01002c,

		0x7f01002d,

		0x7f01002e,

		0x7f01002f,

		0x7f010030,

		0x7f010031,

		0x7f010032,

	};

	public static final int Section_sectionId = 0;

	public static final int Section_sectionFormat = 1;

	public static final int Section_noIndex = 2;

	public static final int Section_sectionWeight = 3;

	public static final int Section_indexPrefixes = 4;

	public static final int Section_subsectionSeparator = 5;

	public static final int Section_schemaOrgProperty = 6;

	/**
	 * A single id at index 0.
	 */
	public static final int[] SectionFeature = {

		0x7f010033,

	};

	public static final int SectionFeature_featureType = 0;

	/**
	 * Three ids, indexed 0 to 2.
	 */
	public static final int[] SignInButton = {

		0x7f010034,

		0x7f010035,

		0x7f010036,

	};

	public static final int SignInButton_buttonSize = 0;

	public static final int SignInButton_colorScheme = 1;

	public static final int SignInButton_scopeUris = 2;

	/**
	 * A single id at index 0.
	 */
	public static final int[] Themes = {

		0x7f010037,

	};

	public static final int Themes_waveViewStyle = 0;

	/**
	 * Six ids, indexed 0 to 5; index 5 holds the last 0x7f id in the file.
	 */
	public static final int[] WaveView = {

		0x7f010038,

		0x7f010039,

		0x7f01003a,

		0x7f01003b,

		0x7f01003c,

		0x7f01003d,

	};

	public static final int WaveView_above_wave_color = 0;

	public static final int WaveView_blow_wave_color = 1;

	public static final int WaveView_progress = 2;

	public static final int WaveView_wave_length = 3;

	public static final int WaveView_wave_height = 4;

	public static final int WaveView_wave_hz = 5;


	/**
	 * An empty array with no index constants, so it names no attributes.
	 */
	public static final int[] AppDataSearch = new int[]{};

}
