/*
 * Loads a media initialization chunk by feeding bytes from a data source into a ChunkExtractor
 * until the extractor reports completion or the load is canceled. The byte offset already consumed
 * is kept between calls. A load that stops on an exception or cancellation therefore resumes from
 * that offset the next time load runs. The extractor is initialized only on the first pass, using
 * the track output provider set earlier through setListener.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public final class ProgressLoader extends Chunk {

  private final ChunkExtractor loader;

  private ChunkExtractor.TrackOutputProvider listener;
  /**
   * Bytes consumed, counted from the start of dataSpec; zero means no bytes have been read yet,
   * which is what triggers extractor initialization.
   */
  private long position;

  /**
   * Volatile so that a cancelLoad call from another thread is seen by the read loop.
   */
  private volatile boolean canceled;

  public ProgressLoader(
      DataSource dataSource,
      DataSpec dataSpec,
      Format trackFormat,
      int trackSelectionReason,
      @Nullable Object trackSelectionData,
      ChunkExtractor loader) {
    super(dataSource, dataSpec, C.DATA_TYPE_MEDIA_INITIALIZATION, trackFormat, trackSelectionReason, trackSelectionData, C.TIME_UNSET, C.TIME_UNSET);
    this.loader = loader;
  }

  public void setListener(ChunkExtractor.TrackOutputProvider listener) {
    this.listener = listener;
  }

  @Override
  public void load() throws IOException {
    // Initialize the chunk source on the first load, with unset start and end times.
    if (position == 0) {
      loader.init(listener, C.TIME_UNSET, C.TIME_UNSET);
    }
    try {
      // Opens only the part not yet read, so a resumed load skips bytes the extractor has already
      // consumed.
      DataSpec loadDataSpec = dataSpec.subrange(position);
      ExtractorInput input =
          new DefaultExtractorInput(dataSource, loadDataSpec.position, dataSource.open(loadDataSpec));
      try {
        // Load and extract the initialization data.
        while (!canceled && loader.read(input)) {
          // Do nothing
        }
      } finally {
        // Set in finally so partial progress survives an IOException. For example, with dataSpec
        // starting at 100 and input stopping at 350, position becomes 250.
        position = input.getPosition() - dataSpec.position;
      }
    } finally {
      Util.closeQuietly(dataSource);
    }
  }

  @Override
  public void cancelLoad() {
    canceled = true;
  }
}
