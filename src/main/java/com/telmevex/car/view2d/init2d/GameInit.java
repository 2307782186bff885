package com.telmevex.car.view2d.init2d;

import android.content.Context;

import com.pokegame.furyracing.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Loads and saves the profile (GameData2) and holds the car and map tables. */
public class GameInit {
	private static final String SAVE_FILE = "save.dat";

	public static List<CarData> carDataList = new ArrayList<CarData>();
	public static List<PageEntry> pages = new ArrayList<PageEntry>();

	// Screen-switch flags: each screen sets and reads its own, so that its music keeps playing.
	public static boolean switchingActivity;
	public static boolean keepMusic;
	public static boolean fromSelectPage;
	public static boolean ignoreFocus;

	/** Reads the save; with none this is a new player. An unreadable save throws. */
	public static void load(Context context) throws IOException, ClassNotFoundException {
		File file = context.getFileStreamPath(SAVE_FILE);
		if (!file.exists()) {
			GameData2.data = new GameData2.Data();
			return;
		}
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
		try {
			GameData2.data = (GameData2.Data) in.readObject();
		} finally {
			in.close();
		}
	}

	public static void save(Context context) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(SAVE_FILE, Context.MODE_PRIVATE));
			try {
				out.writeObject(GameData2.data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("cannot save", e);
		}
	}

	public static void initCars(Context context) {
		carDataList = Arrays.asList(
				new CarData(0, 0, R.drawable.car_image_0, 4, 4, 5, 8),
				new CarData(1, 50, R.drawable.car_image_1, 5, 6, 5, 9),
				new CarData(2, 150, R.drawable.car_image_2, 7, 6, 6, 10),
				new CarData(3, 300, R.drawable.car_image_3, 8, 8, 7, 11));
	}

	/** Fills pages and gives each page its saved state. Slots 11/12 left, 21/22/23 centre, 31/32 right; model types 1 normal, 2 eliminate, 3 timing, 5 gold. */
	public static void loadPages(Context context) {
		pages = Arrays.asList(
				new PageEntry(1, R.drawable.map_name_1, 0, false, false, Arrays.asList(
						new PageWidgets(11, 1, 1), new PageWidgets(22, 2, 2), new PageWidgets(31, 3, 3))),
				new PageEntry(2, R.drawable.map_name_2, 5, false, false, Arrays.asList(
						new PageWidgets(12, 1, 1), new PageWidgets(21, 3, 2), new PageWidgets(32, 2, 3))),
				new PageEntry(3, R.drawable.map_name_3, 10, true, false, Arrays.asList(
						new PageWidgets(11, 1, 1), new PageWidgets(23, 2, 2))),
				new PageEntry(4, R.drawable.map_name_4, 0, false, true, Arrays.asList(
						new PageWidgets(22, 5, 1))));
		// a page without saved state yet gets it here
		List<MapGroup> mapList = GameData2.data.mapList;
		for (int i = mapList.size(); i < pages.size(); i++) {
			mapList.add(new MapGroup(pages.get(i).getId(), pages.get(i).getWidgets().size()));
		}
	}
}
