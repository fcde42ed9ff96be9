package com.telvetro.Amharic_Keyboard.New_Acts.translateion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpTranslationShot {
  @Test
  public void shot() throws Exception {
    TranslationScreen a = Robolectric.buildActivity(TranslationScreen.class).setup().get();
    a.binding.translateText.setText("hello world");
    a.binding.translateTo.setText("ሰላም ዓለም");
    View root = a.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 720, 1280);
    Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(b));
    try (FileOutputStream o = new FileOutputStream("/tmp/b-translation/shot.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
  }
}
