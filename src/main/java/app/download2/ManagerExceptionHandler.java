package app.download2;

import androidx.appcompat.widget.v_2;

import logsink.LogSink;

public final class ManagerExceptionHandler extends ch.a_2 implements xh.v_2 {
   public final v_2 this$0;

   public ManagerExceptionHandler(v_2 manager) {
      super(xh.u_2.a);
      this.this$0 = manager;
   }

   /**
    * Logs only the message, with no stack trace; a null message shows up as the text "null".
    */
   @Override
   public final void l(Throwable exception) {
      LogSink sink = (LogSink)this.this$0.f;
      StringBuilder sb = new StringBuilder("Exception in DownloadManager Scope: ");
      sb.append(exception.getMessage());
      com.bumptech.glide.e_2.m(sink, sb.toString());
   }
}
