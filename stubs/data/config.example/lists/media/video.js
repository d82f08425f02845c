native.showFab(window.location.href);
