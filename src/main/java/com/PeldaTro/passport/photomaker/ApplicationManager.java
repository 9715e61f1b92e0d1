package com.PeldaTro.passport.photomaker;

import android.app.Application;

public class ApplicationManager extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		// These arrays stay null in Const until this runs. bglist and bgNumlist both hold 13
		// entries, and list and stickerNumlist both hold 19. Keep each pair the same length when
		// editing.
		Const.bglist = new String[] { "Waterfall", "Rain", "Horse", "Love",
				"Miss U", "Nature", "Sunset", "Wild Animal", "Garden", "Jeep",
				"Car", "Bike", "Bullet" };

		Const.bgNumlist = new int[] { 13, 11, 6, 8, 9, 10, 12, 14, 5, 7, 2,
				1, 3 };

		Const.list = new String[] { "Girls", "Animals", "Rain", "Sun Glasses",
				"Good Morning", "Men Hair", "Beard", "Love", " Cat & Dog",
				"Plants", "Smiley", "Photo Frames", "Horse", "Good Night",
				"Men Hat", "Turbon", "Flowers", "Birds", "Birthday" };

		Const.stickerNumlist = new int[] { 21, 4, 28, 29, 17, 25, 15, 23, 19,
				16, 18, 20, 22, 24, 26, 27, 30, 77, 78 };

	}

}
