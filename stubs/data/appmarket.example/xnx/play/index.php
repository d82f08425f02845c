[
  {"name": "Notes Pad", "packageName": "org.example.notes", "developer": "Example Apps", "rating": "4.5", "size": "3.2 MB"},
  {"name": "Weather Now", "packageName": "org.example.weather", "developer": "Example Apps", "rating": "4.1", "size": "8.0 MB"},
  {"name": "Pocket Calculator", "packageName": "org.example.calc", "developer": "Example Tools", "rating": "4.7", "size": "1.5 MB"}
]
